/*
 * Holds referer codes for payment flows and stores the current referer in H5DataDao instance 1
 * under the key orderPay_referer, where getPayReferer reads it back.
 */
package com.sybelio.jzt.pointread.purchase;

import com.sybelio.jzt.database.H5DataDao;

/**
 * 支付相关常量
 */

public class PayConstants {

    public static final String REFERER_330019 = "330019";
    public static final String REFERER_330020 = "330020";
    public static final String REFERER_330024 = "330024";
    public static final String REFERER_330209 = "330209";
    public static final String REFERER_330210 = "330210";
    public static final String REFERER_330212 = "330212";
    public static final String REFERER_330213 = "330213";
    public static final String REFERER_330217 = "330217";
    public static final String REFERER_330218 = "330218";


    public static final String ORDER_PAY_KEY = "orderPay";

    public static final String REFERER_KEY = "referer";

    /**
     * Overwrites any earlier referer. The value is not checked against the codes above.
     */
    public static void setPayReferer(String referer) {
        H5DataDao.getInstance(1).saveData(ORDER_PAY_KEY + "_" + REFERER_KEY, referer);
    }

    public static String getPayReferer() {
        return H5DataDao.getInstance(1).getData(ORDER_PAY_KEY + "_" + REFERER_KEY);
    }
}
