// Stand-in for com.umeng.analytics.MobclickAgent (Umeng SDK, not on Maven's class path): only the members this app uses; analytics is a no-op.
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
