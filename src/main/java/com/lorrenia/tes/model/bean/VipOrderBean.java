/*
 * Extends OrderCreate with a Resp and a UniOrderInfo. Both are created empty at construction, so
 * the getters return an object before any setter runs; each setter replaces the whole object.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.NotNull;

public final class VipOrderBean extends OrderCreate {
    private @NotNull Resp resp = new Resp();
    private @NotNull UniOrderInfo uniOrderInfo = new UniOrderInfo();

    public final @NotNull Resp getResp() {
        return resp;
    }

    public final @NotNull UniOrderInfo getUniOrderInfo() {
        return uniOrderInfo;
    }

    public final void setResp(@NotNull Resp resp) {
        this.resp = resp;
    }

    public final void setUniOrderInfo(@NotNull UniOrderInfo uniOrderInfo) {
        this.uniOrderInfo = uniOrderInfo;
    }
}
