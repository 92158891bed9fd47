// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng SDK, not on Maven's class path): only the members this app uses; analytics is a no-op.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }
}
