/*
 * String keys, status values and type names shared by the point-read code, plus one int. Values
 * are compared by exact, case-sensitive text, so code should refer to the constant rather than
 * retype its string. Several names look alike but hold different text, and some different names
 * hold the same text.
 */
package com.sybelio.jzt.pointread.constant;

/**
 * Only static constants; equal text under different names, such as PAY_STATUS_FREE and
 * PAY_TYPE_FREE, both "free", means a comparison cannot tell which set a value came from.
 */
public class PointReadConstants {

    /**
     * Holds "UNIT_DETAIL", its own name without the _TAG suffix.
     */
    public final static String UNIT_DETAIL_TAG = "UNIT_DETAIL";
    /**
     * "key_unit_index" differs from KEY_UNIT_ID_INDEX, "key_unit_id_INDEX", and from KEY_UNIT_ID,
     * so a value stored under one is not found under another.
     */
    public static final String KEY_UNIT_INDEX = "key_unit_index";
    /**
     * Holds one group id, while KEY_ALL_GROUP_IDS further down names the key for all group ids of
     * a book.
     */
    public static final String KEY_GROUP_ID = "key_group_id";

    // 支付状态：未购买
    public static final String PAY_STATUS_NOT_PURCHASED = "not_purchased";
    // 支付状态：已购买
    public static final String PAY_STATUS_PURCHASED = "purchased";
    // 支付状态：免费
    public static final String PAY_STATUS_FREE = "free";

    // 支付类型：免费
    public static final String PAY_TYPE_FREE = "free";
    // 支付类型：付费
    public static final String PAY_TYPE_PAY = "pay";
    //用户状态：体验用户
    public static final String PAY_TYPE_EXP = "exp";
    //用户状态：无效用户
    public static final String PAY_TYPE_NONE = "none";

    // 教材类型：外研
    public static final String BOOK_TYPE_WAIYAN = "waiyan";
    // 教材类型：人教
    public static final String BOOK_TYPE_RENJIAO = "renjiao";
    // 教材类型：沪教
    public static final String BOOK_TYPE_HUJIAO = "hujiao";

    // 指定教材
    public static final String SPECIFIC_BOOK = "specific_book";
    // 指定教材
    public static final String SPECIFIC_BOOK_V2 = "specific_book_v2";

    /**
     * Like UNIT_DETAIL_TAG, each of these four tags holds its name without the _TAG suffix, in
     * upper case.
     */
    public final static String PICLISTEN_ENGLISH_TAG = "PICLISTEN_ENGLISH";
    public final static String WALKMAN_ENGLISH_TAG = "WALKMAN_ENGLISH";
    public final static String BOOK_LIST_TAG = "BOOK_LIST";
    public final static String BOOK_DETAIL_TAG = "BOOK_DETAIL";

    // 最大数量
    public static final int MAX_COUNT = 10000;

    // 普通关卡
    public static final String KEY_TYPE_NORMAL = "key_type_normal";
    // 作业关卡
    public static final String KEY_TYPE_HOMEWORK = "key_type_homework";
    /**
     * The key itself, distinct in text from its two values KEY_TYPE_NORMAL and KEY_TYPE_HOMEWORK
     * above.
     */
    public static final String KEY_TYPE = "key_type";

    // 作业ID
    public static final String KEY_HOMEWORK_ID = "key_homework_id";
    // 作业是否已完成
    public static final String KEY_IS_HOMEWORK_FINISH = "key_is_homework_finish";
    // SID
    public static final String KEY_SID = "key_sid";
    // 教材unit 列表
    public static final String KEY_UNIT_ID_LIST = "key_unit_id_list";
    // 任务句子id 列表
    public static final String KEY_SENTENCE_ID_LIST = "key_sentence_id_list";
    //红任务
    public static final String RED_TASK = "red_task";
    //科目
    public static final String SUBJECT_ENGLISH = "ENGLISH";
    //是否含有单词报单语音
    public static final String KEY_HAS_WORD_LIST = "key_has_word_list";
    //英语单词列表
    public static final String KEY_ENGLISH_WORD_LIST = "english_word_list";
    //行走的英语人
    public static final String KEY_WALK_MAN = "walk_man";
    //语文词语列表
    public static final String KEY_CHINESE_WORD_LIST = "chinese_word_list";

    /**
     * Source values are upper case, unlike the lower-case KEY_ strings, so comparisons must match
     * case.
     */
    public static final String SOURCE_NATIVE = "NATIVE"; // 微课来源， native普通微课
    public static final String SOURCE_H5 = "H5"; // 微课来源， h5运营微课
    public static final String SOURCE_NONE = "NONE";


    /**
     * TYPE_ values are upper case and differ from lower-case keys with similar names, e.g.
     * TYPE_ENGLISH_WORD_LIST is "ENGLISH_WORD_LIST" while KEY_ENGLISH_WORD_LIST is
     * "english_word_list", and TYPE_WALK_MAN is "WALK_MAN" while KEY_WALK_MAN is "walk_man".
     */
    public static final String TYPE_FOLLOW_READ = "FOLLOW_READ";// 跟我读
    public static final String TYPE_TEXT_READ = "TEXT_READ"; // 文本朗读
    public static final String TYPE_CHINESE_WORD_LIST = "CHINESE_WORD_LIST"; // 汉字默写
    public static final String TYPE_PIC_LISTEN = "PIC_LISTEN"; // 看图听义
    public static final String TYPE_ENGLISH_WORD_LIST = "ENGLISH_WORD_LIST"; // 单词报读
    public static final String TYPE_WALK_MAN = "WALK_MAN"; // 行走的英语人
    //科目
    public static final String SUBJECT_CHINESE = "CHINESE";
    // 科目
    public static final String KEY_SUBJECT_NAME = "key_subject_name";
    // 年级对应key
    public static final String KEY_CLAZZ_LEVEL = "key_clazz_level";
    // 教材id对应的key
    public static final String KEY_BOOK_ID = "key_book_id";
    // 教材unit、group id 的key,跳转页面时做标记使用
    public static final String KEY_UNIT_ID = "key_unit_id";
    // 教材名称key
    public static final String KEY_BOOK_NAME = "key_book_name";
    // 阅读数据列表
    public static final String KEY_PLAY_DATA_LIST = "key_play_data_list";
    // 阅读音频列表
    public static final String KEY_PLAY_URL_LIST = "key_play_url_list";
    // 当前unit对应的ID
    public static final String KEY_UNIT_ID_INDEX = "key_unit_id_INDEX";
    // 当前book对应的所有unit或group ID（兼容分组与非分组）
    public static final String KEY_ALL_UNIT_IDS = "key_all_unit_ids";
    // 当前book对应的所有unit或group名称（兼容分组与非分组）
    public static final String KEY_ALL_UNIT_NAMES = "key_all_unit_names";
    // 当前book对应的所有unit或group的购买状态（兼容分组与非分组）
    public static final String KEY_ALL_UNIT_PAY_STATUS = "key_all_unit_pay_status";
    // 当前book对应的所有unit或group的购买地址（兼容分组与非分组）
    public static final String KEY_ALL_UNIT_PAY_URL = "key_all_unit_pay_url";
    // 当前book对应的所有unit或group的购买文字信息（兼容分组与非分组）
    public static final String KEY_ALL_UNIT_PAY_TEXT = "key_all_unit_pay_text";
    // 当前book对应的zip包解压后的目录地址
    public static final String KEY_BOOK_ZIP_PATH = "key_book_zip_path";
    // 当前book阅读至哪一unit的ID
    public static final String KEY_BOOK_CURRENT_UNIT_ID = "key_book_current_unit_id";
    // 当前book内目录信息
    public static final String KEY_BOOK_DIRECTORY_INFO = "key_book_directory_ifno";
    // 当前book是否需要更新解压模型
    public static final String KEY_BOOK_NEED_UPGRADE = "key_book_isNeedUpgrade";
    // 对话框
    public static final String KEY_BOOK_DIALOG_TEXT = "key_book_dialog_text";
    // 跟我读
    public static final String KEY_BOOK_IS_FOLLOW_READ = "key_book_is_follow_read";
    // 当前book对应的所有分组的IDS
    public static final String KEY_ALL_GROUP_IDS = "key_all_group_ids";
}
