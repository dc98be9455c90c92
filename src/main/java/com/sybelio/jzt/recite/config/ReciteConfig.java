/*
 * Holds constant string keys and type tags used by the recite screens, plus two mutable storage
 * paths. Until prepare() runs and finds external storage mounted, storageDir and infoDir keep
 * their hard-coded defaults. VoiceInfoDao builds its per-user file path from infoDir, so prepare()
 * must run before that path is used for the mounted root to take effect.
 */
package com.sybelio.jzt.recite.config;

import android.os.Environment;

public class ReciteConfig {
    public static final String SUBJECT_CHINESE = "CHINESE";

    public static final String TEXTREAD_CHINESE_TYPE = "TEXTREAD_CHINESE";

    public static final String BOOK_LIST_TYPE = "BOOK_LIST";

    public static final String BOOK_DETAIL_TYPE = "BOOK_DETAIL";

    public static final String LESSON_DETAIL_TYPE = "LESSON_DETAIL";

    public static final String KEY_SUBJECT_NAME = "key_subject_name";

    public static final String KEY_CLAZZ_LEVEL = "key_clazz_level";

    public static final String KEY_BOOK_ID = "key_book_id";

    public static final String KEY_BOOKINFO_JUMP_FROM = "bookinfo_jump_from";

    public static final String KEY_BOOK_NAME = "key_book_name";

    public static final String KEY_LESSON_ID = "key_lesson_id";

    public static final String KEY_SECTION_INFO = "key_section_info";

    public static final String KEY_PARAGRAPH_LIST_INFO = "key_paragraph_list_info";

    public static final String KEY_PARAGRAPH_ITEM_INFO = "key_paragraph_item_info";

    public static final String KEY_STUDENT_ID = "key_student_id";

    public static final String KEY_PARAGRAPH_TITLE_INFO = "key_paragraph_title_info";

    public static final String KEY_BOOK_INFO = "key_book_info";

    public static final String IS_NEED_UPGRADE = "is_need_upgrade";

    public static String storageDir = "/storage/emulated/0/17zuoye/17Parent/recite/";

    /**
     * infoDir has no trailing separator, so VoiceInfoDao's infoDir.concat(userid) names a file
     * "info" followed by the id, directly inside the recite directory.
     */
    public static String infoDir = "/storage/emulated/0/17zuoye/17Parent/recite/info";

    // 外部存储已挂载时，改用其实际根目录下的路径
    public static void prepare() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // storageDir ends with "/" here, which is why the next line can append "info" without
            // adding a separator.
            storageDir = Environment.getExternalStorageDirectory().getAbsolutePath().concat("/17zuoye/17Parent/recite/");
            infoDir = storageDir.concat("info");
        }
    }
}
