/*
 * Lists four app event kinds, and each one carries a lowercase string key that getType returns for
 * matching events.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.NotNull;

public enum  EventEnum {

    //用户信息失效
    TOKEN_INVALID("用户信息失效", "token_invalid"),

    //修改用户地址
    USER_SELECT_ADDRESS("修改用户地址","user_select_address"),

    //微信登录返回CODE
    WX_LOGIN("微信登录返回CODE","wx_login"),

    //微信支付CODE
    WX_PAY("微信支付CODE","wx_pay");

    @NotNull
    private final String type;

    EventEnum(String label, String type) {
        this.type = type;
    }

    /**
     * Returns the second constructor argument; for example, WX_PAY yields "wx_pay".
     */
    @NotNull
    public final String getType() {
        return type;
    }
}
