// Stand-in for com.tencent.mm.opensdk.modelbase.BaseReq (WeChat SDK, not on Maven's class path): the common type IWXAPI.sendReq takes.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
