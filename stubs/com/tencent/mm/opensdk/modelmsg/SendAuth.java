// Stand-in for com.tencent.mm.opensdk.modelmsg.SendAuth (WeChat SDK, not on Maven's class path): only the members this app uses.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
