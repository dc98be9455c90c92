/*
 * Groups the SDK's shared constants as nested interfaces and one enum. These cover broadcast
 * action strings, fully qualified activity class names, download and delete type parameters,
 * open-book modes, numeric error codes, a free module name and agent source tags. Interface fields
 * are implicitly public static final, so callers read them as FlippedConstans.ERROR_CODE.USER and
 * the like.
 */
package com.galveren.flippedjxb.sdk.Help;

/**
 * sdk都有哪些action
 */
public class FlippedConstans {

    public interface SYSTEM_ACTION {
        String SYSTEM_LOGIN = "com.galveren.flippedjxb.SYSTEM_LOGIN";//登录成功,本地能获取到authinfo
        String SYSTEM_LOGIN_OUT = "com.galveren.flippedjxb.SYSTEM_LOGIN_OUT";//手机认证失败或者登出
        String SYSTEM_MESSAGE = "com.galveren.flippedjxb.SYSTEM_MESSAGE";//sdk统一消息处理actoin
        String ACTIVITY_FINISH = "com.galveren.flippedjxb.ACTIVITY_FINISH";//关闭一个或者多个activity
        String SPEND_TIME = "com.galveren.flippedjxb.SPEND_TIME";
        String ORDER_PAY = "com.galveren.flippedjxb.ORDER_PAY";//订单支付信息

    }

    /**
     * ROLE_LIST_ACTIVITY names a VideoListActivity in the speech package, a different class from
     * the VideoListActivity of the video package named by VIDEO_ACTIVITY.
     */
    public interface ACTIVITY_NAME {
        String BOOK_ACTIVITY = "com.galveren.ienglish.book.activity.BookContentActivity";
        String SPEECH_ACTIVITY = "com.galveren.ienglish.speech.activity.SpeechActivity";
        String VIDEO_ACTIVITY = "com.galveren.ienglish.video.activity.VideoListActivity";
        String WATCH_VIDEO_ACTIVITY = "com.galveren.ienglish.video.activity.WatchVideoActivity";
        String ROLE_LIST_ACTIVITY = "com.galveren.ienglish.speech.activity.VideoListActivity";
        String ROLE_ACTIVITY = "com.galveren.ienglish.speech.activity.RoleTalkChoicesActivity";
        String TAPE_ACTIVITY = "com.galveren.ienglish.recorde.ListenTapeActivity";
        String WORD_ACTIVITY = "com.galveren.ienglish.speech.activity.WordsActivity";
    }

    /**
     * 下载参数
     */
    public interface DOWNLOAD_ACTION {
        String DOWNLOAD_BOOK = "downloadByBook";
        String DOWNLOAD_ORTHER = "downloadByOther";
        String DOWNLOAD_UPDATE = "downloadByUpdate";
    }

    /**
     * 删除参数
     */
    public interface DELETE_TYPE {
        /**
         * Delete types are the plain ints 1 and 2, not an enum, so any other int passed as a type
         * matches neither constant.
         */
        int DELETE_SPEECH = 1;
        int DELETE_BOOK = 2;
    }

    /**
     * 体验类型
     * 简易版-调用openbook方法时页面不可操作，遮罩层隐藏
     * 完全版-调用openbook方法时页面可操作，遮罩层显示
     */
    public enum OPENBOOK_TYPE {
        SIMPLE
        , FULL
    }

    /**
     * 所有错误码key
     */
    public interface ERROR_CODE {
        /**
         * Codes 8001 to 8011 cover registration, authentication, binding and environment checks,
         * and 9001 to 9014 cover app, signature, argument, file and permission failures; every
         * value is distinct, so a listener can switch on them.
         */
        int USER = 8001;//challenge或者secrit为空
        int SERVICE_ERROR = 8002;//注册错误
        int SERVICE_SUCCESS = 8003;//注册成功
        int UPDATE = 8004;//app更新
        int BING_DEVICE = 8005;//设备已绑定
        int AUTH = 8006;//认证参数获取
        int PHONE_AUTH = 8007;//手机认证
        int NETWORKTYPE_INVALID = 8008;//网络类型无效
        int SYSTEM_TIME = 8009;//系统时间失效
        int BING_ERROR = 8010;//绑定出错
        int BING_SUCCESS = 8011;//绑定成功
        int APP_LOST = 9001;//应用不存在
        int BAD_SIGN = 9002;//签名校验失败
        int PHONE_ERROR = 9003;//手机绑定校验失败
        int SDK_ERROR = 9004;//sdk未注册
        int CONTEXT_NULL = 9005;//context为空
        int BOOK_NULL = 9006;//bookid不存在
        int FILE_NULL = 9007;//文件不存在
        int USERID_NULL = 9008;//用户为空
        int PATH_ENABLE = 9009;//文件路径无效
        int FILE_CREATE_ERROR = 9010;//文件创建失败
        int FILE_DELETE_ERROR = 9011;//文件删除失败
        int NO_READ = 9012;//没有读权限
        int NO_WRITE = 9013;//没有写权限
        int NO_DEVICE_ID = 9014;//获取设备id失败
    }

    public interface FREE_MODULE {
        String moduleName = "MODULE 1 - Unit 1";
    }

    public interface AGENT_SOURCE {
        /**
         * As a compile-time constant, this value is inlined into the classes that read it, so
         * changing it needs those classes rebuilt.
         */
        boolean debug = false;//是否是debug模式，代理toke

        //区分代理商
        String HENAN = "henan";
        String JXB = "jxb";
        String app = "normal";
    }

}
