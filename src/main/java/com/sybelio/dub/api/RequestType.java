/*
 * Lists the request kinds the dubbing API layer knows and resolves each one to a relative server
 * path. The constants hold the path strings. The static PATH_MAP, filled once at class load, links
 * each of the 15 enum values to one of them, and getPath looks a value up. The four homework
 * requests use /v1/newhomework paths ending in .api; the rest use /v1/dubbing or /v1/sts paths
 * ending in .vpage.
 */
package com.sybelio.dub.api;

import java.util.HashMap;

public enum RequestType {
	DUBING_API_REQ_DUBING_DETAIL,
    DUBING_API_REQ_HOMEWORK_DUBING_DETAIL,
    DUBING_API_REQ_HOMEWORK_DUBING_RESULT,
    DUBING_API_REQ_HOMEWORK_DUBING_PRIVATE,
    DUBING_API_REQ_HOMEWORK_DUBING_ALBUM,
    DUBING_API_REQ_DUBING_ALBUM_LIST,
    DUBING_API_REQ_DUBING_CATEGORY_LIST,
    DUBING_API_REQ_DUBING_VIDEO_LIST,
    DUBING_API_REQ_DUBING_HISTORY_LIST,
    DUBING_API_REQ_DUBING_SAVE_VIDEO,
    DUBING_API_REQ_DUBING_ORIGIN_VIDEO,
    DUBING_API_REQ_DUBING_MY_HISTORY_DETAIL_VIDEO,
    DUBING_API_REQ_DUBING_DEL_HISTORY,
    DUBING_API_REQ_ALI_UPLOAD,
    DUBING_API_REQ_DUBING_PUBLISH_HISTORY;

    public static final String HOMEWORK_QUESTIONS_PATH = "/v1/newhomework/dubbing/questions.api";/// 作业详情地址
    public static final String HOMEWORK_PROCESS_RESULT_PATH = "/v1/newhomework/batch/processresult.api";/// 作业结果地址
    /**
     * Used for DUBING_API_REQ_HOMEWORK_DUBING_PRIVATE in PATH_MAP below.
     */
    public static final String HOMEWORK_ANSWER_PATH = "/v1/newhomework/dubbing/questions/answer.api";
    /**
     * Used for DUBING_API_REQ_HOMEWORK_DUBING_ALBUM in PATH_MAP below.
     */
    public static final String HOMEWORK_DO_PATH = "/v1/newhomework/do.api";

    public static final String DUBBING_INFO_PATH = "/v1/dubbing/dubbing_info.vpage";
    public static final String DUBBING_CATEGORY_LIST_PATH = "/v1/dubbing/dubbing_category_list.vpage";
    public static final String CATEGORY_LIST_PATH = "/v1/dubbing/category_list.vpage";
    public static final String DUBBING_LIST_PATH = "/v1/dubbing/dubbing_list.vpage";
    public static final String DUBBING_HISTORY_PATH = "/v1/dubbing/dubbing_history.vpage";
    public static final String DISABLED_HISTORY_PATH = "/v1/dubbing/disabled_history.vpage";
    public static final String SAVE_HISTORY_PATH = "/v1/dubbing/save_history.vpage";
    public static final String DUBBING_ORIGINAL_INFO_PATH = "/v1/dubbing/dubbing_original_info.vpage";
    public static final String PUBLISH_HISTORY_PATH = "/v1/dubbing/publish_history.vpage";
    public static final String DUBBING_HISTORY_INFO_PATH = "/v1/dubbing/dubbing_history_info.vpage";
    public static final String STS_TOKEN_PATH = "/v1/sts/token.vpage";

	/**
	 * Every enum constant has an entry, so a lookup with a non-null type never misses; the map is
	 * written only in the static block.
	 */
	private static HashMap<RequestType, String> PATH_MAP = new HashMap<RequestType, String>();
	static {
		PATH_MAP.put(DUBING_API_REQ_DUBING_DETAIL, DUBBING_INFO_PATH);
		// The album list request goes to the dubbing category list path, while the category list
		// request below goes to category_list.vpage; keep these two apart when editing.
		PATH_MAP.put(DUBING_API_REQ_DUBING_ALBUM_LIST,
				DUBBING_CATEGORY_LIST_PATH);
		PATH_MAP.put(DUBING_API_REQ_DUBING_CATEGORY_LIST, CATEGORY_LIST_PATH);
		PATH_MAP.put(DUBING_API_REQ_DUBING_VIDEO_LIST, DUBBING_LIST_PATH);
		PATH_MAP.put(DUBING_API_REQ_DUBING_HISTORY_LIST, DUBBING_HISTORY_PATH);
		PATH_MAP.put(DUBING_API_REQ_DUBING_DEL_HISTORY, DISABLED_HISTORY_PATH);
		PATH_MAP.put(DUBING_API_REQ_DUBING_SAVE_VIDEO, SAVE_HISTORY_PATH);
		PATH_MAP.put(DUBING_API_REQ_DUBING_ORIGIN_VIDEO,
				DUBBING_ORIGINAL_INFO_PATH);
		PATH_MAP.put(DUBING_API_REQ_DUBING_PUBLISH_HISTORY,
				PUBLISH_HISTORY_PATH);
		PATH_MAP.put(DUBING_API_REQ_DUBING_MY_HISTORY_DETAIL_VIDEO,
				DUBBING_HISTORY_INFO_PATH);
		PATH_MAP.put(DUBING_API_REQ_ALI_UPLOAD, STS_TOKEN_PATH);




        PATH_MAP.put(DUBING_API_REQ_HOMEWORK_DUBING_DETAIL, HOMEWORK_QUESTIONS_PATH);
        PATH_MAP.put(DUBING_API_REQ_HOMEWORK_DUBING_RESULT, HOMEWORK_PROCESS_RESULT_PATH);
        PATH_MAP.put(DUBING_API_REQ_HOMEWORK_DUBING_PRIVATE, HOMEWORK_ANSWER_PATH);
        PATH_MAP.put(DUBING_API_REQ_HOMEWORK_DUBING_ALBUM, HOMEWORK_DO_PATH);
	}
	/**
	 * Returns the mapped path, or null for a null type, since HashMap accepts a null key and finds
	 * no entry for it.
	 */
	public static String getPath(RequestType type) {
		String path = PATH_MAP.get(type);
		if (path == null)
			return null;
		return path;
	}
	
}
