/*
 * String codes naming the source or target of a push notice. Each value equals its constant name,
 * so incoming text can be compared with equals.
 */
package com.sybelio.jzt.constant;

public class PushNoticeType { //消息通知form


    public static final String IM_PUSH_NOTICE = "IM_PUSH_NOTICE";// IM消息推送


    public static final String ORDER_CENTER = "ORDER_CENTER";// 订单中心


    public static final String DUBBING = "DUBBING";// 配音


    public static final String USER_CENTER = "USER_CENTER";// 我

    public static final String POINT_READ = "POINT_READ";// 点读

    public static final String AI_PUSH = "AI_PUSH";// AI推送


}
