/*
 * Holds one audit entry as a mutable bean: each private field has a plain getter and setter, with
 * no checks and no derived values. The String fields are marked @Nullable and start as null, and
 * the numeric fields start at 0 until set, so callers must handle null text and cannot tell an
 * unset id or time from a real 0.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

public final class AuditLog {
    private long applyRecordId;
    @Nullable
    private String auditDeptPersonName;
    private long auditPersonId;
    /**
     * auditTime is kept as a raw long; nothing here fixes its unit or turns it into a date.
     */
    private long auditTime;
    private int currentAtSeq;
    private long id;
    @Nullable
    private String remark;
    @Nullable
    private String stageTitle;
    /**
     * status and statusDesc are stored separately and never kept in step here; setting one leaves
     * the other as it was.
     */
    private int status;
    @Nullable
    private String statusDesc;

    public final long getApplyRecordId() {
        return this.applyRecordId;
    }

    @Nullable
    public final String getAuditDeptPersonName() {
        return this.auditDeptPersonName;
    }

    public final long getAuditPersonId() {
        return this.auditPersonId;
    }

    public final long getAuditTime() {
        return this.auditTime;
    }

    public final int getCurrentAtSeq() {
        return this.currentAtSeq;
    }

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getRemark() {
        return this.remark;
    }

    @Nullable
    public final String getStageTitle() {
        return this.stageTitle;
    }

    public final int getStatus() {
        return this.status;
    }

    @Nullable
    public final String getStatusDesc() {
        return this.statusDesc;
    }

    public final void setApplyRecordId(long applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    /**
     * Accepts null, matching the field's annotation; no trimming or checking is done.
     */
    public final void setAuditDeptPersonName(@Nullable String auditDeptPersonName) {
        this.auditDeptPersonName = auditDeptPersonName;
    }

    public final void setAuditPersonId(long auditPersonId) {
        this.auditPersonId = auditPersonId;
    }

    public final void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public final void setCurrentAtSeq(int currentAtSeq) {
        this.currentAtSeq = currentAtSeq;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public final void setStageTitle(@Nullable String stageTitle) {
        this.stageTitle = stageTitle;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStatusDesc(@Nullable String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
