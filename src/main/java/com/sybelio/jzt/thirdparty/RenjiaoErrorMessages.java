/*
 * Holds fixed id strings, an action string and a table that maps numeric error codes to Chinese
 * messages for display. The codes are grouped by range: 1 is an invalid token, the 100s are
 * missing arguments and permissions, the 200s are download, unzip and database failures, 301–318
 * and 399 are server-side business errors, the 440s are request, signature and device-binding
 * errors, 3840 means the user identity must be fetched again, and the 9000s are local network,
 * file, storage and time errors.
 */
package com.sybelio.jzt.thirdparty;

import android.util.SparseArray;

public class RenjiaoErrorMessages {
    public static final String PRODUCT_ID_PRIMARY = "PLACEHOLDER_ID_A";

    public static final String PRODUCT_ID_SECONDARY = "PLACEHOLDER_ID_B";

    public static final String DEVICE_ID_PRIMARY = "PLACEHOLDER_ID_C";

    public static final String DEVICE_ID_SECONDARY = "PLACEHOLDER_ID_D";

    public static final String DEVICE_ID_ALTERNATE = "PLACEHOLDER_ID_C";

    public static final String DEVICE_ID_FALLBACK = "PLACEHOLDER_ID_D";

    public static final String ORDER_PAY_ACTION = "com.galveren.flippedjxb.ORDER_PAY";
    /**
     * Filled once in the static block; get on a code that is not listed, such as 100, returns
     * null, so callers need their own fallback text.
     */
    public static final SparseArray<String> errorMessages = new SparseArray<>();

    static {
        errorMessages.put(1, "无效的Token");

        // Codes 101–105 cover a missing book or user id and the storage, phone-state and recording
        // permissions.
        errorMessages.put(101, "书本ID不能为空");
        errorMessages.put(102, "没有获取到文件读写权限");
        errorMessages.put(103, "没有获取到手机状态和身份权限");
        errorMessages.put(104, "没有获取到录音权限");
        errorMessages.put(105, "用户ID是空的");

        // These cover failures while downloading, unpacking or storing a book locally.
        errorMessages.put(203, "下载出错");
        errorMessages.put(204, "解压出错");
        errorMessages.put(205, "数据库出错");

        // These are errors returned by the server, from an invalid or expired app id to order,
        // phone-binding and verification-code checks.
        errorMessages.put(301, "第三方应用appId无效");
        errorMessages.put(302, "第三方应用已过期");
        errorMessages.put(303, "超过下载书本对应设备个数限制");
        errorMessages.put(304, "书本不存在");
        errorMessages.put(305, "余额不足");
        errorMessages.put(306, "原手机号已存在");// 原手机号已经存在
        errorMessages.put(307, "新手机号已存在");// 新手机号已经存在
        errorMessages.put(308, "订单编码已存在");// 订单编码已经存在
        errorMessages.put(309, "请求参数不能为空");// 请求参数不能为空
        errorMessages.put(310, "请求超时");// 请求超时
        errorMessages.put(311, "定价不存在");
        errorMessages.put(312, "用户不存在");// 用户不存在
        errorMessages.put(313, "订单不存在");// 订单不存在
        errorMessages.put(314, "需要绑定手机号");
        errorMessages.put(315, "验证码无效");
        errorMessages.put(316, "验证码错误");
        errorMessages.put(317, "已存在订单，不能再绑定手机号");
        errorMessages.put(318, "只能在72小时内换购");

        errorMessages.put(399, "服务器内部错误");

        // These cover clock drift, bad signatures, bad request parameters and device-binding
        // limits, including a book already bound to another device.
        errorMessages.put(440, "设备时间和服务器时间相差过大");
        errorMessages.put(441, "签名错误");
        errorMessages.put(442, "绑定设备数超限");
        errorMessages.put(443, "请求参数错误");
        errorMessages.put(444, "书本已经在其他设备绑定，请解绑后重试");

        errorMessages.put(3840, "用户身份无效，需要重新获取");

        // These are local-side errors, including a book that is not downloaded, a failed file
        // delete, a changed local time and full storage, with 9010 for any other error.
        errorMessages.put(9001, "网络连接链接错误");
        errorMessages.put(9002, "书本未下载或文件不存在");
        errorMessages.put(9003, "文件删除失败");
        errorMessages.put(9004, "修改本地时间");
        errorMessages.put(9005, "没有权限");
        errorMessages.put(9006, "存储空间不足");
        errorMessages.put(9007, "连接超时");
        errorMessages.put(9010, "其他错误");
    }
}
