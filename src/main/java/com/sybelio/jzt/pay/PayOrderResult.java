/*
 * Holds the payment-order response that Gson deserializes, and its nested SignParams carries every
 * field AlipayPayHelper needs to build and sign an Alipay order string. Each @SerializedName gives
 * the JSON key, which is also the key AlipayPayHelper writes for that field in the order string.
 */
package com.sybelio.jzt.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets the whole response, nested SignParams included, go into an Intent or Bundle;
 * SignParams must stay Serializable for that to work.
 */
public class PayOrderResult implements Serializable {

    /**
     * result and resultCode are kept as plain strings and are not read by AlipayPayHelper.
     */
    @SerializedName("result")
    private String result;

    @SerializedName("result_code")
    private String resultCode;

    /**
     * Null when the JSON has no signMap, and pay2 then does nothing.
     */
    @SerializedName("signMap")
    private SignParams signMap;

    /**
     * Static nested, so it serializes without a reference to an outer instance.
     */
    public static class SignParams implements Serializable {
        @SerializedName("service")
        private String service;

        @SerializedName("partner")
        private String partner;

        /**
         * The JSON key keeps its leading underscore while the field name does not, so this
         * annotation is the only link between them.
         */
        @SerializedName("_input_charset")
        private String inputCharset;

        @SerializedName("notify_url")
        private String notifyUrl;

        @SerializedName("payment_type")
        private String paymentType;

        @SerializedName("seller_id")
        private String sellerId;

        @SerializedName("out_trade_no")
        private String outTradeNo;

        @SerializedName("subject")
        private String subject;

        /**
         * Kept as a string and copied into total_fee unchanged, so the client applies no number
         * formatting.
         */
        @SerializedName("total_fee")
        private String totalFee;

        @SerializedName("body")
        private String body;

        /**
         * sign and signType are left out of the built order string; AlipayPayHelper appends them
         * after it.
         */
        @SerializedName("sign")
        private String sign;

        @SerializedName("sign_type")
        private String signType;

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getInputCharset() {
            return inputCharset;
        }

        public void setInputCharset(String inputCharset) {
            this.inputCharset = inputCharset;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * buildOrderString reads this repeatedly without a null check, so callers must check it first,
     * as pay2 does.
     */
    public SignParams getSignMap() {
        return signMap;
    }

    public void setSignMap(SignParams signMap) {
        this.signMap = signMap;
    }

}
