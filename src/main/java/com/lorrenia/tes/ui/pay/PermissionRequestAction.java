package com.lorrenia.tes.ui.pay;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Confirm action of the permission dialog: lets the presenter request the permissions for the given picture slot.
final class PermissionRequestAction extends Lambda<Unit> implements Function0<Unit> {
    final ProofActivity activity;
    final int index;

    PermissionRequestAction(ProofActivity activity, int index) {
        super(0);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        requestPermissions();
        return Unit.INSTANCE;
    }

    public final void requestPermissions() {
        // A new RxPermissions bound to the activity is built on each confirm. The index tells the
        // presenter which picture slot asked.
        ProofActivity.presenterOf(activity).requestCameraPermission(index, new RxPermissions(activity));
    }
}
