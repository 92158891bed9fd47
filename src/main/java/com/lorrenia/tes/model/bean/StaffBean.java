package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A member of the user's company. Serializable: passed to AddStaffActivity for editing.
 * isAssetsUse 1 grants purchasing rights; isCompanyAdmin 1 marks the company admin.
 */
public final class StaffBean implements Serializable {
    private long id;
    @Nullable
    private String headImg;
    @Nullable
    private String mobile;
    @Nullable
    private String mobileUserName;
    @Nullable
    private String duty;
    private int isAssetsUse;
    private int isCompanyAdmin;

    public final long getId() {
        return id;
    }

    @Nullable
    public final String getHeadImg() {
        return headImg;
    }

    @Nullable
    public final String getMobile() {
        return mobile;
    }

    @Nullable
    public final String getMobileUserName() {
        return mobileUserName;
    }

    @Nullable
    public final String getDuty() {
        return duty;
    }

    public final int isAssetsUse() {
        return isAssetsUse;
    }

    /**
     * "管理员丨" for the company admin, "" for everyone else; shown before showDuty.
     */
    @NotNull
    public final String showPosition() {
        return isCompanyAdmin == 1 ? "管理员丨" : "";
    }

    /**
     * The duty, or "普通成员" when none is set (as the edit screen shows it).
     */
    @NotNull
    public final String showDuty() {
        return duty == null ? "普通成员" : duty;
    }
}
