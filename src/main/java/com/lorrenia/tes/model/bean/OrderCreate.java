package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * Answer to creating or paying an order: the order id, the Alipay request string (pay type 3)
 * and the WeChat pay data (pay type 2). Not final: VipOrderBean extends it.
 */
public class OrderCreate {
    private long orderId;
    @Nullable
    private String alipayReqString;
    @Nullable
    private PayData appUniOrderInfo;

    public final long getOrderId() {
        return orderId;
    }

    @Nullable
    public final String getAlipayReqString() {
        return alipayReqString;
    }

    @Nullable
    public final PayData getAppUniOrderInfo() {
        return appUniOrderInfo;
    }

    /**
     * WeChat pay request fields, passed unchanged to PayReq. package_ ends in an underscore
     * because package is a keyword (as in AppUniOrderInfo).
     */
    public static final class PayData {
        @Nullable
        private String appid;
        @Nullable
        private String partnerid;
        @Nullable
        private String prepayid;
        @Nullable
        private String package_;
        @Nullable
        private String noncestr;
        @Nullable
        private String timestamp;
        @Nullable
        private String paySign;

        @Nullable
        public final String getAppid() {
            return appid;
        }

        @Nullable
        public final String getPartnerid() {
            return partnerid;
        }

        @Nullable
        public final String getPrepayid() {
            return prepayid;
        }

        @Nullable
        public final String getPackage_() {
            return package_;
        }

        @Nullable
        public final String getNoncestr() {
            return noncestr;
        }

        @Nullable
        public final String getTimestamp() {
            return timestamp;
        }

        @Nullable
        public final String getPaySign() {
            return paySign;
        }
    }
}
