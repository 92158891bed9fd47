package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

/**
 * One message in the user's message list.
 */
public final class Message {
    @Nullable
    private String title;
    @Nullable
    private String content;
    /**
     * Epoch milliseconds.
     */
    private long createTime;

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    /**
     * createTime as local date and time, e.g. "2024-05-01 09:30".
     */
    @NotNull
    public final String parseTime() {
        return new DateTime(createTime).toString("yyyy-MM-dd HH:mm");
    }
}
