/*
 * Wraps one page of banners: the page number and size, the total item and page counts, and the
 * Banner list for that page. All fields are plain mutable values; nothing here checks that
 * totalPage agrees with totalCount and pageSize, or that result holds at most pageSize items.
 */
package com.lorrenia.tes.model.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BannerInfo {
    private int pageNo;
    private int pageSize;
    /**
     * May be null, so callers must check it before iterating.
     */
    @Nullable
    private List<Banner> result;
    private int totalCount;
    private int totalPage;

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    @Nullable
    public final List<Banner> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setResult(@Nullable List<Banner> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
