package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * One choice in a select dialog: its label, the number sent for it, and whether it is selected.
 */
public final class SelectItem {
    @Nullable
    private final String name;
    private final int no;
    private boolean select;

    public SelectItem(@Nullable String name, int no, boolean select) {
        this.name = name;
        this.no = no;
        this.select = select;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final int getNo() {
        return no;
    }

    public final boolean getSelect() {
        return select;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }
}
