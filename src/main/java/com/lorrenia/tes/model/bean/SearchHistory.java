/*
 * Holds one search word that callers read and set; null means no word has been set.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * One saved search word.
 */
public final class SearchHistory {
    @Nullable
    private String name;

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }
}
