/*
 * Wraps the WeChat open SDK. register creates and registers the shared IWXAPI, after which
 * sendLogin requests user-info authorization and pay forwards server-issued payment fields. Both
 * do nothing while the API is unset.
 */
package app.common;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrenia.tes.model.bean.OrderCreate;

import app.widget.ToastHelper;

import org.jetbrains.annotations.NotNull;

public final class WxApiManager {

    public final static WxApiManager instance = new WxApiManager();

    /**
     * Set by register; until then, login and pay send nothing.
     */
    private static IWXAPI api;

    private static final String appId;

    static {
        appId = "YOUR_WECHAT_APP_ID";
    }

    private WxApiManager() {
    }

    @NotNull
    public final String getAppId() {
        return appId;
    }

    /**
     * 注册APP的appId到微信，只有注册后所有的合作接口才能用
     */
    public final void register(@NotNull Context context) {
        // The third argument asks the SDK to check the signature.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        if (api != null) {
            api.registerApp(appId);
        }
    }

    /**
     * 发送登录
     */
    public final void sendLogin() {
        // With a null api the install check is skipped and the request is dropped.
        if (api != null && !api.isWXAppInstalled()) {
            ToastHelper.companion.show("请安装微信");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat echoes state back with the auth response so it can be compared there.
            req.state = "com_lorrenia_tes_wx";
            if (api != null) {
                api.sendReq(req);
            }
        }
    }

    /**
     * 发起支付请求到微信
     */
    public final void pay(@NotNull OrderCreate.PayData payData) {
        // Each field is copied one to one from the server's payment data, and sign is the
        // server-provided paySign.
        PayReq req = new PayReq();
        req.appId = payData.getAppid();
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.packageValue = payData.getPackage_();
        req.nonceStr = payData.getNoncestr();
        req.timeStamp = payData.getTimestamp();
        req.sign = payData.getPaySign();
        if (api != null) {
            api.sendReq(req);
        }
    }
}
