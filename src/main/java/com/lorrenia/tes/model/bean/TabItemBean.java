package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * One sort tab of the search results: its title, an icon drawable id (0 for none) held in
 * sourceType, and its position.
 */
public final class TabItemBean {
    @Nullable
    private final String title;
    private final int sourceType;
    private final int index;

    public TabItemBean(@Nullable String title, int sourceType, int index) {
        this.title = title;
        this.sourceType = sourceType;
        this.index = index;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final int getSourceType() {
        return sourceType;
    }

    public final int getIndex() {
        return index;
    }
}
