// Stand-in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat SDK, not on Maven's class path): only the members this app uses.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
