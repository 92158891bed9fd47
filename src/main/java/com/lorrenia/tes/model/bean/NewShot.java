package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * One picture of the new-product disclosure list; isLike 1 when the user likes it.
 */
public final class NewShot {
    private long id;
    @Nullable
    private String img;
    private int isLike;
    private int likeCount;

    /** The id a like or unlike names (resourceId). */
    public final long getId() {
        return id;
    }

    @Nullable
    public final String getImg() {
        return img;
    }

    public final int isLike() {
        return isLike;
    }

    public final int getLikeCount() {
        return likeCount;
    }
}
