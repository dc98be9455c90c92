package com.sybelio.jzt.pay;

import com.sybelio.jzt.pay.sdk.AlipayOrderInfo;

/**
 * Alipay order as the server returns it; the fields and the order text are AlipayOrderInfo's.
 */
public class AliOrderInfo extends AlipayOrderInfo {
}
