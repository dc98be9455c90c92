/*
 * Collects fixed strings in several groups: names starting shared_preferences_, names starting
 * key_, two flag values, names starting dubing_publish_share_, and one relative page path. Each is
 * only a string; how it is stored or passed is up to its callers.
 */
package com.sybelio.dub.constants;

public class PreferenceKeys {
	/**
	 * Ends in an underscore, unlike the complete names around it, and its name marks it as a stem
	 * that something is appended to.
	 */
	public static final String albumNewCountPrefix = "shared_preferences_album_new_count_";
	public static final String selectChildUserIdPref = "shared_preferences_select_child_user_id";
	public static final String selectChildUserNamePref = "shared_preferences_select_child_user_show_name";
	public static final String currentLevelPrefix = "shared_preferences_current_level_";
	public static final String homeworkIdPref = "shared_preferences_homework_id";
	public static final String homeworkTypePref = "shared_preferences_homework_type";
	public static final String homeworkConfigTypePref = "shared_preferences_homework_configtype";
	public static final String homeworkLearnTypePref = "shared_preferences_homework_learntype";
	public static final String softDecodePref = "shared_preferences_is_soft_decode";

    /**
     * Starts with a slash and has no scheme or host, so a base address has to be joined to it
     * before it can be loaded.
     */
    public static final String strategyUrl = "/view/mobile/parent/dubbing/strategy.vpage";

	public static final String categoryDataKey = "key_category_data";
	public static final String categoryNameKey = "key_category_name";
	public static final String levelDataKey = "key_level_data";
	public static final String categoryIdKey = "key_category_id";
	public static final String albumIdKey = "key_album_id";
	public static final String albumNameKey = "key_album_name";
	public static final String isPublishKey = "key_is_publish";

	public static final String albumLogResourceKey = "key_album_log_resource";
	public static final String channelLogResourceKey = "key_channel_log_resource";

	/**
	 * Flags are the strings "1" and "0", not booleans, so they are compared as string values.
	 */
	public static final String enabledFlagValue = "1";
	public static final String disabledFlagValue = "0";

	public static final String publishShareUrlKey = "dubing_publish_share_url";
	public static final String publishShareTitleKey = "dubing_publish_share_title";
	public static final String publishShareContentKey = "dubing_publish_share_content";
	public static final String publishShareImgKey = "dubing_publish_share_img";

	public static final String dubIdKey = "key_dub_id";
	public static final String videoPathKey = "key_video_path";

	public static final String videoInfoKey = "key_video_info";
	public static final String homeworkSaveInfoKey = "key_homework_save_info";
	public static final String homeworkPcmPathKey = "key_homework_pcm_path";


	public static final String homeworkVideoInfoKey = "key_homework_video_info_obj";
	public static final String homeworkCallbackResultKey = "key_homework_callback_result";
	public static final String homeworkAsynSynKey = "key_homework_asyn_syn";
	public static final String homeworkOriginVideoUrlKey = "key_homework_origin_video_url";
    /**
     * Another underscore-ended stem, in the same form as albumNewCountPrefix and
     * currentLevelPrefix.
     */
    public static final String channelNewCountPrefix = "shared_preferences_channel_new_count_";
}
