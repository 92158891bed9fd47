package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * One picture of the new-product disclosure list; isLike 1 when the user likes it.
 */
public final class NewShot {
    @Nullable
    private String img;
    private int isLike;
    private int likeCount;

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
