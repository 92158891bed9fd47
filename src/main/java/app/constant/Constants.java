/*
 * Holds fixed app values, an app id string and the integer type codes 1 and 2, behind getters on
 * one shared INSTANCE.
 */
package app.constant;

import org.jetbrains.annotations.NotNull;

/**
 * 应用内常量
 */
public final class Constants {

    @NotNull
    public static final Constants INSTANCE = new Constants();

    @NotNull
    private static final String appId = "20002";

    private static final int firstType = 1;

    private static final int secondType = 2;

    @NotNull
    public final String getAppId() {
        return appId;
    }

    public final int getFirstType() {
        return firstType;
    }

    public final int getSecondType() {
        return secondType;
    }

    private Constants() {
    }
}
