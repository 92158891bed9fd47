/*
 * Holder for a payment result shaped as an outer sign and sign_type pair plus the nested
 * alipay_trade_app_pay_response object; field names keep their snake_case form, matching those key
 * names one to one. It has no logic: every member is a nullable getter or setter, and amounts and
 * timestamps stay as strings.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

public final class AliPay {
    @Nullable
    private AliPayResponse alipay_trade_app_pay_response;
    @Nullable
    private String sign;
    /**
     * Stored alongside sign as plain text; nothing in this class checks the signature.
     */
    @Nullable
    private String sign_type;

    @Nullable
    public final AliPayResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    @Nullable
    public final String getSign() {
        return sign;
    }

    @Nullable
    public final String getSign_type() {
        return sign_type;
    }

    public final void setAlipay_trade_app_pay_response(@Nullable AliPayResponse alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public final void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    public final void setSign_type(@Nullable String sign_type) {
        this.sign_type = sign_type;
    }

    /**
     * Declared as an inner (non-static) class, so each instance belongs to an enclosing AliPay and
     * must be created as aliPay.new AliPayResponse() outside AliPay.
     */
    public final class AliPayResponse {
        @Nullable
        private String app_id;
        @Nullable
        private String charset;
        /**
         * code and msg are kept as raw strings; no status is interpreted here.
         */
        @Nullable
        private String code;
        @Nullable
        private String msg;
        @Nullable
        private String out_trade_no;
        @Nullable
        private String seller_id;
        /**
         * Stored unparsed; no date format is assumed in this class.
         */
        @Nullable
        private String timestamp;
        /**
         * Kept as text, so any arithmetic on the amount needs parsing first, for example "0.01"
         * into a decimal type.
         */
        @Nullable
        private String total_amount;
        @Nullable
        private String trade_no;

        /**
         * Explicit no-arg constructor; as with any inner-class constructor, the enclosing AliPay
         * is still passed implicitly.
         */
        public AliPayResponse() {

        }

        @Nullable
        public final String getApp_id() {
            return app_id;
        }

        @Nullable
        public final String getCharset() {
            return charset;
        }

        @Nullable
        public final String getCode() {
            return code;
        }

        @Nullable
        public final String getMsg() {
            return msg;
        }

        @Nullable
        public final String getOut_trade_no() {
            return out_trade_no;
        }

        @Nullable
        public final String getSeller_id() {
            return seller_id;
        }

        @Nullable
        public final String getTimestamp() {
            return timestamp;
        }

        @Nullable
        public final String getTotal_amount() {
            return total_amount;
        }

        @Nullable
        public final String getTrade_no() {
            return trade_no;
        }

        public final void setApp_id(@Nullable String app_id) {
            this.app_id = app_id;
        }

        public final void setCharset(@Nullable String charset) {
            this.charset = charset;
        }

        public final void setCode(@Nullable String code) {
            this.code = code;
        }

        public final void setMsg(@Nullable String msg) {
            this.msg = msg;
        }

        public final void setOut_trade_no(@Nullable String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public final void setSeller_id(@Nullable String seller_id) {
            this.seller_id = seller_id;
        }

        public final void setTimestamp(@Nullable String timestamp) {
            this.timestamp = timestamp;
        }

        public final void setTotal_amount(@Nullable String total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * Setters overwrite without validation; passing null clears the field.
         */
        public final void setTrade_no(@Nullable String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
