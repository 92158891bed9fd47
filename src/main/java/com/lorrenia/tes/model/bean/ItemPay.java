/*
 * Describes one payment option with a type code, a name, a hint title and hint text, an int logo
 * and a selected flag, all set at once by the full constructor or one at a time through the
 * setters.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * Not final, so other classes may extend it, though its getters and setters are final.
 */
public class ItemPay {
    private int type;
    @Nullable
    private String name;
    @Nullable
    private String hintTitle;
    @Nullable
    private String hint;
    private int logo;
    private boolean select;

    /**
     * Delegates to the full constructor with 0, nulls and false, so a bare item starts unselected.
     */
    public ItemPay() {
        this(0, null,null,null,0,false);
    }

    public ItemPay(int type, @Nullable String name, @Nullable String hintTitle, @Nullable String hint, int logo, boolean select) {
        this.type = type;
        this.name = name;
        this.hintTitle = hintTitle;
        this.hint = hint;
        this.logo = logo;
        this.select = select;
    }

    @Nullable
    public final String getHint() {
        return hint;
    }

    @Nullable
    public final String getHintTitle() {
        return hintTitle;
    }

    public final int getLogo() {
        return logo;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    /**
     * Returns this item's selected flag; setting it on one item does not clear it on any other.
     */
    public final boolean getSelect() {
        return select;
    }

    public final int getType() {
        return type;
    }

    public final void setHint(@Nullable String hint) {
        this.hint = hint;
    }

    public final void setHintTitle(@Nullable String hintTitle) {
        this.hintTitle = hintTitle;
    }

    public final void setLogo(int logo) {
        this.logo = logo;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
