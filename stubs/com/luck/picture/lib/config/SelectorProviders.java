// Stand-in for com.luck.picture.lib.config.SelectorProviders (PictureSelector AAR not on Maven's class path): only the members this app uses.
package com.luck.picture.lib.config;

import java.util.ArrayList;
import java.util.List;

/** Keeps the configs of the selectors started, newest last. */
public final class SelectorProviders {
    private static final SelectorProviders INSTANCE = new SelectorProviders();

    private final List<SelectorConfig> configs = new ArrayList<>();

    private SelectorProviders() {
    }

    public static SelectorProviders getInstance() {
        return INSTANCE;
    }

    public void addSelectorConfigQueue(SelectorConfig config) {
        configs.add(config);
    }

    /** The newest config, or null when none was added (read by the camera fragment). */
    public SelectorConfig getSelectorConfig() {
        return configs.isEmpty() ? null : configs.get(configs.size() - 1);
    }
}
