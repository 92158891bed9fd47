/*
 * Holds an id and a title for a jump, filled from JSON by JumpPath.parseParams.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.NotNull;

public final class JumpParams {

    private long id;
    /**
     * Starts as an empty string, so getTitle still returns non-null when the JSON omits title.
     */
    @NotNull
    private String title = "";

    public final long getId() {
        return id;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTitle(@NotNull String title) {
        this.title = title;
    }
}
