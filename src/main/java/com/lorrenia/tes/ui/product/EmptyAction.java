package com.lorrenia.tes.ui.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Close listener of the element dialog; nothing happens on close.
final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The action holds no state, so every dialog can share this one instance.
     */
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        onClose();
        return Unit.INSTANCE;
    }

    public final void onClose() {
    }
}
