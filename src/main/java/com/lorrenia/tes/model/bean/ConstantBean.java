/*
 * Holds fourteen separate lists of index/value pairs, one per choice category such as bank name,
 * city, education, income and loan purpose, each with a nullable getter and setter. Every list is
 * held by reference: a setter stores the caller's list and the getter returns that same object, so
 * a change made through either side is seen by the other. The nested ConstantItem pairs an int
 * index with a nullable display string. Both classes implement Serializable, so an instance can go
 * through Java serialization, and that needs ConstantItem to be serializable as well.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ConstantBean implements Serializable{

    /**
     * Every category field starts as null and stays null until its setter is called, so callers
     * must treat a missing category and an empty list as different cases.
     */
    @Nullable
    private List<ConstantItem> bankName;
    @Nullable
    private List<ConstantItem> city;
    @Nullable
    private List<ConstantItem> education;
    @Nullable
    private List<ConstantItem> firstRelationship;
    @Nullable
    private List<ConstantItem> income;
    @Nullable
    private List<ConstantItem> industry;
    @Nullable
    private List<ConstantItem> language;
    @Nullable
    private List<ConstantItem> loanPurpose;
    @Nullable
    private List<ConstantItem> maritalStatus;
    @Nullable
    private List<ConstantItem> occupation;
    @Nullable
    private List<ConstantItem> religious;
    @Nullable
    private List<ConstantItem> secondRelationship;
    @Nullable
    private List<ConstantItem> sex;
    @Nullable
    private List<ConstantItem> state;

    /**
     * Returns the stored list itself, not a copy, and the same holds for each getter below.
     */
    @Nullable
    public final List<ConstantItem> getBankName() {
        return bankName;
    }

    @Nullable
    public final List<ConstantItem> getCity() {
        return city;
    }

    @Nullable
    public final List<ConstantItem> getEducation() {
        return education;
    }

    @Nullable
    public final List<ConstantItem> getFirstRelationship() {
        return firstRelationship;
    }

    @Nullable
    public final List<ConstantItem> getIncome() {
        return income;
    }

    @Nullable
    public final List<ConstantItem> getIndustry() {
        return industry;
    }

    @Nullable
    public final List<ConstantItem> getLanguage() {
        return language;
    }

    @Nullable
    public final List<ConstantItem> getLoanPurpose() {
        return loanPurpose;
    }

    @Nullable
    public final List<ConstantItem> getMaritalStatus() {
        return maritalStatus;
    }

    @Nullable
    public final List<ConstantItem> getOccupation() {
        return occupation;
    }

    @Nullable
    public final List<ConstantItem> getReligious() {
        return religious;
    }

    @Nullable
    public final List<ConstantItem> getSecondRelationship() {
        return secondRelationship;
    }

    @Nullable
    public final List<ConstantItem> getSex() {
        return sex;
    }

    @Nullable
    public final List<ConstantItem> getState() {
        return state;
    }

    /**
     * Stores the given list by reference, null included, with no check of its contents; the same
     * applies to every setter below.
     */
    public final void setBankName(@Nullable List<ConstantItem> bankName) {
        this.bankName = bankName;
    }

    public final void setCity(@Nullable List<ConstantItem> city) {
        this.city = city;
    }

    public final void setEducation(@Nullable List<ConstantItem> education) {
        this.education = education;
    }

    public final void setFirstRelationship(@Nullable List<ConstantItem> firstRelationship) {
        this.firstRelationship = firstRelationship;
    }

    public final void setIncome(@Nullable List<ConstantItem> income) {
        this.income = income;
    }

    public final void setIndustry(@Nullable List<ConstantItem> industry) {
        this.industry = industry;
    }

    public final void setLanguage(@Nullable List<ConstantItem> language) {
        this.language = language;
    }

    public final void setLoanPurpose(@Nullable List<ConstantItem> loanPurpose) {
        this.loanPurpose = loanPurpose;
    }

    public final void setMaritalStatus(@Nullable List<ConstantItem> maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final void setOccupation(@Nullable List<ConstantItem> occupation) {
        this.occupation = occupation;
    }

    public final void setReligious(@Nullable List<ConstantItem> religious) {
        this.religious = religious;
    }

    public final void setSecondRelationship(@Nullable List<ConstantItem> secondRelationship) {
        this.secondRelationship = secondRelationship;
    }

    public final void setSex(@Nullable List<ConstantItem> sex) {
        this.sex = sex;
    }

    public final void setState(@Nullable List<ConstantItem> state) {
        this.state = state;
    }

    /**
     * Holds one entry of a category list; it is static, so it can be created and serialized
     * without an enclosing ConstantBean instance.
     */
    public static final class ConstantItem implements Serializable {

        /**
         * A plain int with no range check; the no-arg constructor leaves it at 0, so 0 alone
         * cannot tell a default item from a real entry with index 0.
         */
        private int dropdownIndex;

        /**
         * Text shown for the entry; it may be null, which is also what the no-arg constructor
         * leaves.
         */
        @Nullable
        private String dropdownValue;

        /**
         * Delegates to the two-argument constructor with index 0 and a null value, so a freshly
         * built item looks the same as a zero-filled one.
         */
        public ConstantItem() {
            this(0, null);
        }

        public ConstantItem(int dropdownIndex, @Nullable String dropdownValue) {
            this.dropdownIndex = dropdownIndex;
            this.dropdownValue = dropdownValue;
        }

        public final int getDropdownIndex() {
            return dropdownIndex;
        }

        @Nullable
        public final String getDropdownValue() {
            return dropdownValue;
        }

        public final void setDropdownIndex(int dropdownIndex) {
            this.dropdownIndex = dropdownIndex;
        }

        public final void setDropdownValue(@Nullable String dropdownValue) {
            this.dropdownValue = dropdownValue;
        }
    }
}
