package com.sybelio.jzt.pay;

/**
 * Result of an Alipay payment made through AlipayPayHelper.
 */
public interface PayCallback {
    void onPayResult(boolean showResult, int payType, int resultCode, String message);
}
