/*
 * Holds the app's analytics event codes as public string constants and provides static helpers
 * that wrap a code, a text and optional extras into a payload for LogReporter. Most helpers first
 * record CommonUtils.getServerType() under server_type and the current sid from UserInfoManager
 * under current_sid, then add their own extras. The exceptions are logEventRaw, which drops the
 * sid; uploadSplashData, which files the server type under env and adds no sid; and
 * logEventDirect, which adds nothing. The slot helpers turn up to five positional values into a
 * JSON object keyed s0 to s4 and forward it through logEventWithEtc or logEventJson. track,
 * onEvent and the array overload of logEvent all funnel into logEventSlots. No helper keeps state
 * between calls, so no call order is required; the only shared data are the constants, including
 * the slotNames array whose length sets the slot count.
 */
package com.sybelio.jzt.analytics;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.log.report.LogReporter;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and there are no instance fields, so callers use the class name directly
 * and every call builds its own payload.
 */
public class StatsTracker {

	/**
	 * Readable codes like this one are public values for callers; inside this class only
	 * splashScreen and uploadDataFailed are read, both by uploadSplashData.
	 */
	public static final String incorrectHttpHeader = "incorrect_httpheader";
	public static final String loadNoLogin = "Load_nologin";
	public static final String loadLogin = "Load_login";

	public static final String loadInstall = "Load_install";
	public static final String loadRecovery = "Load_recovery";
	public static final String loadUpdate = "Load_update";

	public static final String loginNewCreate = "login_newcreat";

	public static final String updateCheckedOn = "update_checked_on";

	public static final String aboutUsClick = "about_us_click";
	public static final String quitClick = "quit_click";

	public static final String clearCacheClick = "clear_cache_click";

	public static final String notificationMessageOpen = "notification_message_open";

	public static final String webIndexWrong = "web_index_wrong";
	public static final String webBranchWrong = "web_branch_wrong";

	public static final String messagePullOpen = "message_pull_open";
	public static final String messagePullSuccess = "message_pull_success";
	public static final String messagePullFailed = "message_pull_failed";
	public static final String messagePullClick = "message_pull_click";

	public static final String addChildSuccess = "add_child_success";
	public static final String addChildWrong = "add_child_wrong";

	public static final String childPwResetSuccess = "childpw_reset_success";

	public static final String faqClick = "FAQ_click";
	public static final String onlineSvrClick = "online_svr_click";
	public static final String settingClick = "setting_click";

	/**
	 * Values of this form are plain literals with no derivation anywhere in the class, and the
	 * constant name does not follow from the value, so any lookup or match must use the exact
	 * string.
	 */
	public static final String eventY = "o_NlMwmZHJ";
	public static final String eventZ = "o_C2TwPyah";
	public static final String index = "index";

	public static final String verifyCodePost = "verify_code_post";
	public static final String verifyCodeGet = "verify_code_get";
	public static final String imAccountSuccess = "im_account_success";
	public static final String imAccountError = "im_account_error";
	public static final String classChatConnectError = "class_chat_connect_error";
	public static final String messageMainRequestError = "message_main_request_error";
	public static final String eventAG = "o_9V66Elf5";
	public static final String eventAH = "o_yxSrxIEV";
	public static final String eventAI = "o_qKWr8E8A";
	public static final String eventAJ = "o_JXPA447h";
	public static final String eventAK = "o_DSjYjNq3";
	public static final String eventAL = "m_0QhTKusy";
	public static final String eventAM = "o_NT2HdARu";
	public static final String eventAN = "o_mwtGZlAj";
	public static final String eventAO = "o_c54FVjxs";
	public static final String networkNotConnected = "network_not_connected";
	public static final String networkAnomaly = "network_anomaly";
	public static final String serverReturnsException = "server_returns_exception";
	public static final String fileMissing = "file_missing";
	public static final String popActivities = "pop_activities";
	public static final String clickClose = "click_close";
	public static final String clickOnTheButton = "click_on_the_button";
	public static final String eventAX = "o_ntPMZOYb";
	public static final String eventAY = "o_yqXEOP5Z";
	public static final String eventAZ = "o_c4sqBTv8";

	public static final String eventAa = "o_fFFORnvx";
	public static final String eventAb2 = "o_uNTIZ3ky";
	public static final String eventAc = "o_mt2mYMk8";
	public static final String eventAd = "o_AiAT0suP";
	public static final String eventAe = "o_q36IbEYI";
	public static final String eventAf = "o_Xe8N0Rjz";
	public static final String eventAg = "o_zBas7gDB";
	public static final String eventAh = "o_zhS82aii";
	public static final String eventAi = "o_UfbS9z0j";
	public static final String eventAj = "o_nCap7BHl";
	public static final String eventAk = "o_8ROJx8wD";

	public static final String payClick = "pay_click";

	public static final String payCallback = "pay_callback";

	public static final String payResultSuccess = "pay_result_success";
	public static final String payResultIndex = "pay_result_index";
	public static final String payResultPaid = "pay_result_paid";
	public static final String payResultFailed = "pay_result_failed";
	public static final String payResultUnpaid = "pay_result_unpaid";
	public static final String payResultReorder = "pay_result_reorder";
	public static final String payResultAbnormal = "pay_result_abnormal";
	public static final String payResultReload = "pay_result_reload";
	public static final String payResultWait = "pay_result_wait";
	public static final String payResultQuestion = "pay_result_question";

	public static final String gotoStuSuccess = "gotostu_success";
	public static final String gotoStuFail = "gotostu_fail";

	public static final String completeClose = "complete_close";

	public static final String global = "global";

	public static final String eventBA = "o_YpQhOUzt";
	public static final String eventBB = "o_zlcb5upJ";

	public static final String eventBC = "o_zRBTZjjB";
	public static final String eventBD = "o_2TI1tTJw";
	public static final String eventBE = "o_Uvn9FDeR";
	public static final String eventBF = "o_xC1T5GfR";

	public static final String eventBG = "o_yX51MEDx";
	public static final String eventBH = "o_71LmJiln";
	public static final String eventBI = "o_9xSoF4fp";
	public static final String eventBJ = "o_gMyfLW4x";
	public static final String eventBK = "o_x2dMMTAR";
	public static final String eventBL = "o_g8tKpVab";
	public static final String eventBM = "o_WmbFUkNj";
	public static final String eventBN = "o_kqTZBWnm";
	public final static String pointReadTranslateFailed = "point_read_translate_failed";
	public static final String eventBP = "o_hu5i5bH5";

	public static final String eventBQ = "o_XcwIOvuZ";
	public static final String eventBR = "o_hqz4vlyP";
	public static final String eventBS = "o_5yUPDFYq";
	public static final String eventBT = "o_lPhSQsIy";
	public static final String eventBU = "o_AuRKCMSU";
	public static final String eventBV = "o_OvrSWS6k";
	public static final String eventBW = "o_3yaTAfcX";
	public static final String eventBX = "o_4rDjfR4c";
	public static final String eventBY = "o_ebZTdBZy";
	public static final String eventBZ = "o_TSwKOotM";
	public static final String eventBa = "o_7stfAE6G";
	public static final String eventBb = "o_CO2fuxVP";
	public static final String eventBc = "o_Nj7JpJ9S";
	public static final String eventBd = "o_2DgC1z7I";
	public static final String eventBe = "o_QLlCmoql";
	public static final String eventBf = "o_Mimu66AN";
	public static final String eventBg = "o_f5o8EwRV";
	public static final String eventBh = "o_nIgwdkBH";
	public static final String eventBi = "o_1gF7IEtF";
	public static final String uploadDataFailed = "upload_data_failed";
	public static final String eventBk = "o_53QRgLhV";
	public static final String eventBl = "o_pKtHZLKP";
	public static final String eventBm = "o_UM3yohhc";
	public static final String eventBn = "o_rPHCrDAS";
	public static final String eventBo = "m_bir5xfA9";
	public static final String eventBp = "o_yGB2vg6n";
	public static final String eventBq = "o_kwW3KHBx";
	public static final String eventBr = "o_stNQSnQo";
	public static final String eventBs = "o_mEBPug7F";
	public static final String eventBt = "o_vIqEwC57";
	public static final String eventBu = "o_1qFkkWl6";
	public static final String eventBv = "o_3uFAq4Xr";
	public static final String eventBw = "o_xVydIrWT";
	public static final String eventBx = "o_nfYFiSKz";
	public static final String eventBy = "o_h5aZzH2U";
	public static final String eventBz = "o_vL1Wyk4I";
	public static final String nobar = "nobar";
	public static final String accountSuccess = "account_success";
	public static final String accountError = "account_error";
	public static final String pageLoadTime = "page_load_time";
	public static final String pageLoadFailed = "page_load_failed";

	public static final String eventCE = "m_7Ku7HISV";
	public static final String eventCF = "o_qjW9z9QR";
	public static final String eventCG = "o_T5A7W63Q";
	public static final String eventCH = "o_F7pU40VX";
	public static final String eventCI = "o_D8OUE9r5";
	/**
	 * Holds the same text as eventI further down, so a report made with either constant carries
	 * the identical code.
	 */
	public static final String eventCJ = "m_1dib82tl";
	public static final String eventCK = "o_FroFDsWo";
	public static final String eventCL = "o_KSN6J2GU";
	public static final String eventCM = "o_ylXqajyw";
	public static final String eventCN = "o_li8M9ZyR";
	public static final String eventCO = "o_Bng7vBKy";
	public static final String eventCP = "o_KgKffhZa";
	public static final String eventCQ = "o_Z2gKGQr6";
	public static final String eventCR = "o_fSbzctJn";
	public static final String eventCS = "o_wjROlqL2";
	public static final String eventCT = "o_Q8VXdCul";
	public static final String eventCU = "o_zns9yjP2";
	public static final String eventCV = "o_LZGfxp1A";
	public static final String eventCW = "o_BKdELtOl";
	public static final String eventCX = "o_XXmEvyYl";
	public static final String eventCY = "o_w6DS8ZcV";
	public static final String eventCZ = "o_4frPGut5";
	public static final String eventCa = "o_cQcXwIbF";
	public static final String eventCb = "o_qOFdnZQP";
	public static final String eventCc = "o_EYvstbdN";
	public static final String eventCd = "o_Bf8XSFps";
	public static final String eventCe = "o_Lx6kIp3g";
	public static final String eventCf = "o_gaQRBqJN";
	public static final String eventCg = "o_QZss7epC";
	public static final String eventCh = "o_hcazXZow";
	public static final String eventCi = "o_4nDaPkZ9";
	public static final String eventCj = "o_BYZuosSM";
	public static final String eventCk = "o_6jApqQug";
	public static final String eventCl = "o_QbwHOaCK";
	public static final String eventCm = "o_AL5aDIsF";
	public static final String eventCn = "o_ImboBbZD";
	public static final String eventCo = "o_a7C0NRWc";
	public static final String eventCp = "o_bJQ7TXsr";
	/**
	 * Same text as eventGm; reports made with either of the two constants cannot be told apart by
	 * their code.
	 */
	public static final String eventCq = "o_eWHG1BCq";
	/**
	 * Same text as eventGn, so the two constants produce the same code.
	 */
	public static final String eventCr = "o_OgOskxtQ";
	public static final String eventCs = "o_TkxJGUtl";
	public static final String eventCt = "o_02idHDT2";
	/**
	 * Same text as eventV further down.
	 */
	public static final String eventCu = "m_mJOVpgSN";
	public static final String eventCv = "o_fTmV8P4L";
	public static final String eventCw = "o_gtnKYurT";
	public static final String eventCx = "o_QwgkAVeb";
	public static final String eventCy = "o_K3ONbdds";
	public static final String eventCz = "o_JOvffwuG";
	public static final String notify = "notify";

	public static final String eventDA = "o_fOQsoKV9";
	public static final String specialData = "special_data";
	public static final String eventDC = "o_OiRxn3iq";
	public static final String eventDD = "o_GuMZ2YNF";
	public static final String eventDE = "o_TjdCiAh1";
	public static final String eventDF = "o_tuTL0qdY";
	public static final String eventDG = "o_D5LF9UjI";
	public static final String eventDH = "o_ojZ7Xn3a";
	public static final String unionWelcomeShow = "union_welcome_show";
	public static final String officialAccounts = "official_accounts";

	public static final String eventDK = "m_esPAHUWS";
	public static final String eventDL = "o_nCgsdtEX";
	public static final String eventDM = "o_Rp3wUZz7";
	public static final String eventDN = "o_vM1vesvR";
	public static final String eventDO = "o_amOgeUQE";
	public static final String eventDP = "o_IEFMYqZ4";
	public static final String eventDQ = "o_rA8z1xfq";
	public static final String eventDR = "o_WYT39lly";
	public static final String eventDS = "o_he32xMg9";
	public static final String eventDT = "o_prcfAV4q";
	public static final String eventDU = "o_zUZzAfEa";
	public static final String eventDV = "o_BePqn4Hr";
	public static final String eventDW = "o_UeNOpJFU";
	public static final String eventDX = "o_jV6wdeky";
	public static final String eventDY = "m_nu7YXLYI";
	public static final String eventDZ = "o_BDvo8slI";
	public static final String eventDa = "o_t5EK9zTo";
	public static final String eventDb = "o_erfygwD8";
	public static final String eventDc = "o_CUEknNC2";
	public static final String eventDd = "o_5Tq6YYdg";
	public static final String eventDe = "o_fWNfBWMF";
	public static final String eventDf = "o_1uSkw1Iw";
	public static final String eventDg = "o_LnONbM3o";
	public static final String eventDh = "o_hUOxuBiG";
	public static final String eventDi = "o_hxKcjaF2";
	public static final String eventDj = "o_izHRrxID";
	public static final String eventDk = "o_QJyr8Hr4";
	public static final String eventDl = "o_LohGNSWY";
	public static final String eventDm = "o_nUdGzzzi";
	public static final String eventDn = "o_OWy2nz2k";
	public static final String eventDo2 = "o_kSJLEig7";
	public static final String eventDp = "o_ulS8UXNI";
	public static final String eventDq = "o_6BgRy1c8";
	public static final String eventDr = "o_Uq1PtIot";
	public static final String eventDs = "o_rTQwc4p4";
	public static final String eventDt = "o_XAdY1vdv";
	public static final String eventDu = "o_NlWr6xC3";
	public static final String eventDv = "o_aHfvNU5W";
	public static final String eventDw = "o_UEFvCqaE";
	public static final String eventDx = "o_yPPE4yiG";
	public static final String eventDy = "o_DcXYGMoZ";
	public static final String eventDz = "o_wRfMeuO6";

	public static final String autoDownStu = "auto_down_stu";

	public static final String eventEE = "m_YXqS1rUE";
	public static final String eventEF = "o_CeXOft1i";
	public static final String eventEG = "o_PH8zV7GI";
	public static final String eventEH = "o_NLhbK6yu";
	public static final String eventEI = "o_ISPOjOWV";
	public static final String eventEJ = "o_JmdZD3Z7";
	public static final String eventEK = "o_UCBAofDy";
	public static final String eventEL = "o_J2QNBU5u";
	public static final String userInfo = "user_info";
	public static final String appInfo = "app_info";
	public static final String activityAppInfo = "activityapp_info";
	public static final String locationInfo = "location_info";

	public static final String eventEM = "m_BjbyYc5c";
	public static final String eventEN = "o_fHaOaKxz";
	public static final String eventEO = "o_63frVZBF";
	public static final String eventEP = "o_GEVfDTCQ";
	/**
	 * Same text as eventFO and eventS, so these three constants all yield one code.
	 */
	public static final String eventEQ = "m_kwFidGWy";
	public static final String eventER = "o_a7ixu61X";

	public static final String eventES = "o_kyoh84ru";
	public static final String eventET = "o_uloa1YJh";
	public static final String eventEU = "o_4U0tPPTl";
	public static final String eventEV = "o_jkS3NvFc";
	public static final String eventEW = "o_Hzjlos07";
	public static final String eventEX = "o_3oC9ILvR";
	public static final String eventEY = "o_2WKu1XNp";
	public static final String eventEZ = "o_qdtEAoVr";

	public static final String eventEa = "o_tANvfSpX";
	public static final String eventEb = "o_yhpaFEoK";
	public static final String eventEc = "o_ZhPOHo96";
	public static final String eventEd = "m_i6wnEBKO";
	public static final String eventEe = "o_KafjZlJi";
	public static final String eventEf = "o_jxfMUxxm";
	public static final String eventEg = "o_yo5URhth";
	public static final String eventEh = "o_RoHUFKFi";
	public static final String eventEi = "o_xT6hNE3F";
	public static final String eventEj = "o_Gg7TtV0u";
	public static final String eventEk = "m_iPGsHxDd";
	public static final String eventEl = "m_KUINfcwB";
	public static final String eventEm = "m_IhZmrNYg";
	public static final String eventEn = "m_gl9JQuDz";
	public static final String eventEo = "o_8uqQ1iux";
	public static final String eventEp = "o_LWJNDcB6";

	public static final String messageMainRequestSuccess = "message_main_request_sucess";

	public static final String eventEr = "o_Je7e4KrX";
	public static final String eventEs = "m_FiZZClMR";

	public static final String eventEt = "o_lnp2sQ4Y";

	public static final String eventEu = "o_mC6fcVAP";
	public static final String eventEv = "o_rvJvNPnp";
	public static final String eventEw = "m_yX30b40K";

	public static final String voiceRecordBegin = "voicerecord_begin";
	public static final String voiceRecordSubmit = "voicerecord_submit";
	public static final String voiceRecordSubmitFailed = "voicerecord_submit_failed";

	public static final String load = "Load";

	public static final String eventFA = "o_rjkSttfR";
	public static final String eventFB = "o_GqxvAGr5";
	public static final String eventFC = "o_lYmf7t0E";
	public static final String eventFD = "o_nL6jcBof";
	public static final String eventFE = "o_oZynmyiB";
	public static final String eventFF = "m_hvm2sHL8";
	public static final String eventFG = "o_QNsenVT1";
	public static final String homeworkFinishPopupCheckClick = "homework_finishpopup_check_click";
	public static final String eventFI = "o_XeXmPrJq";
	public static final String eventFJ = "o_FP51IeC9";

	public static final String eventFK = "o_FmPrI3VW";
	public static final String eventFL = "o_9p80Ug9i";
	public static final String eventFM = "o_s88lwyen";

	public static final String eventFN = "o_BFBygWCU";

	/**
	 * Duplicates the value of eventEQ and eventS; changing only this literal would split reports
	 * that are currently grouped under one code.
	 */
	public static final String eventFO = "m_kwFidGWy";

	public static final String eventFP = "o_LvEt7ovm";

	public static final String eventFQ = "o_SWx9qcGB";
	public static final String eventFR = "o_mZiF13zz";

	public static final String eventFS = "o_i5d3fyC2";

	public static final String eventFT = "o_BIZexji3";
	public static final String eventFU = "o_npbG7l82";
	public static final String eventFV = "o_1WxUvHXS";
	public static final String eventFW = "o_s4rUP80p";
	public static final String eventFX = "o_vKgJU4vg";
	public static final String eventFY = "o_qeq6LdBw";
	public static final String eventFZ = "o_znpbYfo6";

	public static final String eventFa = "o_zhCt9tVe";
	public static final String eventFb = "o_pEpz7NLr";
	public static final String eventFc = "o_rCCjI0Ku";

	public static final String eventFd = "o_M5cFAV3a";

	public static final String eventFe = "o_jyuOzlU6";
	public static final String eventFf = "o_6zYQz2J7";

	public static final String eventFg = "o_kdOxsO3N";
	public static final String eventFh = "o_xUUDG48C";
	public static final String eventFi = "o_4z3q26k6";
	public static final String eventFj = "o_tXSiTpWV";
	public static final String eventFk = "o_K964ACYe";
	public static final String eventFl = "o_wEKzyz6n";

	public static final String eventFm = "o_QyqjlrcV";
	public static final String eventFn = "o_Zj8KPKg9";
	/**
	 * Its text is eventFn's text followed by _check, so the two stay distinct codes even though
	 * one is a prefix of the other.
	 */
	public static final String eventFo = "o_Zj8KPKg9_check";

	public static final String eventFp = "o_pQvgPzfD";
	public static final String eventFq = "o_oNGTfwBk";
	public static final String eventFr = "o_xEQdeA5b";

	public static final String eventFs = "m_65zlpO9I";

	public static final String eventFt = "o_CiZY5CRH";
	public static final String eventFu = "o_2nWdzFiT";
	public static final String eventFv = "o_GQZL97lb";

	public static final String eventFw = "o_7mUZV06s";

	public static final String eventFx = "o_yn5mGSW0";

	public static final String eventFy = "o_M6vnkkzQ";

	public static final String eventFz = "o_MvbWhg0h";
	public static final String open = "open";

	public static final String eventGA = "o_e4DxCDEI";
	public static final String eventGB = "o_rOg1pfSB";

	/**
	 * Same text as eventGK.
	 */
	public static final String eventGC = "m_tPaX5lQp";

	public static final String eventGD = "o_RV5qeI4t";
	public static final String eventGE = "m_g8JkDtEA";

	public static final String eventGF = "o_vhx8Z00k";

	public static final String eventGG = "m_DzCRlfLS";

	public static final String eventGH = "o_LlY7mCRV";

	public static final String yqxIm = "yqx_im";
	public static final String yqxUserInfoRequestTime = "yqx_user_info_request_time";
	/**
	 * Identical value to eventGC, so both constants report under one code.
	 */
	public static final String eventGK = "m_tPaX5lQp";

	public static final String eventGL = "o_OGnQC9uS";

	public static final String eventGM = "m_sQN9Duwp";

	public static final String eventGN = "o_DVJnP8J5";

	public static final String eventGO = "o_Mjx9s0ac";

	public static final String eventGP = "o_JACVxwJe";

	public static final String eventGQ = "o_vD7nPeB1";

	public static final String eventGR = "o_4CdivZM5";

	public static final String eventGS = "o_DTs8UgTN";
	public static final String eventGT = "o_Hs57j3rd";
	public static final String eventGU = "o_n3LUojYk";

	public static final String eventGV = "o_DuQPyYG3";
	public static final String eventGW = "o_qT40SbGm";

	public static final String eventGX = "o_Qzvck5gm";
	private static final int eventGY = 0x03;

	public static final String eventGa = "o_7KxblWrA";
	public static final String eventGb = "o_30c61k16";
	public static final String eventGc = "o_z3IkeSdc";
	public static final String eventGd = "o_9DA8faSl";
	public static final String eventGe = "o_6SumNuKB";
	public static final String eventGf = "o_7oNPCRUv";
	public static final String eventGg = "o_HMXa17Nu";
	public static final String eventGh = "o_Q1YxaNGh";
	public static final String eventGi = "o_5zyLaG9J";
	public static final String eventGj = "o_R7LnEg2w";
	/**
	 * Same text as eventT further down.
	 */
	public static final String eventGk = "m_EXxXlXbF";
	public static final String eventGl = "m_kUjlHnIL";
	/**
	 * Same text as eventCq, so the two constants produce one code.
	 */
	public static final String eventGm = "o_eWHG1BCq";
	/**
	 * Same text as eventCr.
	 */
	public static final String eventGn = "o_OgOskxtQ";
	public static final String eventGo = "o_KLfaEW78";
	public static final String eventGp = "o_5wY9lq2h";
	public static final String eventGq = "o_GlKQZu7T";
	public static final String eventGr = "o_AflZlsrl";
	public static final String eventGs = "o_yNqzNwTt";
	public static final String eventGt = "o_6KRrMFVj";
	public static final String eventGu = "o_ZoJfaiZn";
	public static final String eventGv = "o_s4Rw7xHo";
	public static final String eventGw = "o_BVa2aH0K";
	public static final String eventGx = "o_GQxT9F6B";
	public static final String eventGy = "o_YflGd7Gh";
	public static final String eventGz = "o_P8GZhQi8";

	public static final String login = "login";

	/**
	 * Key under which most helpers store CommonUtils.getServerType(); uploadSplashData uses env
	 * instead, and logEventDirect sets no server type at all.
	 */
	private static final String serverTypeKey = "server_type";

	/**
	 * Key for the sid from UserInfoManager. It is read on every call into a fresh map, so each
	 * event carries whatever sid the manager returns at that moment.
	 */
	private static final String currentSidKey = "current_sid";
	/**
	 * Key for the free text in logEventWithInfoAndParams. It is written after the caller's params,
	 * so a caller entry named info is replaced.
	 */
	private static final String infoKey = "info";
	/**
	 * Same text as eventCJ.
	 */
	public static final String eventI = "m_1dib82tl";
	public static final String eventJ = "m_42d4ub4O";
	public static final String jsAlert = "js_alert";
	public static final String cameraComponent = "camera_component";
	public static final String eventM3 = "m_50Y1i9bA";

	public static final String register = "register";

	public static final String popUp = "pop_up";

	public static final String eventP = "m_8TJZIRHI";
	public static final String splashScreen = "splash_screen";
	public static final String eventR = "m_XCepYZCk";

	/**
	 * Same text as eventEQ and eventFO.
	 */
	public static final String eventS = "m_kwFidGWy";
	/**
	 * Same text as eventGk.
	 */
	public static final String eventT = "m_EXxXlXbF";
	public static final String eventU = "m_QUIAp9oN";
	/**
	 * Same text as eventCu.
	 */
	public static final String eventV = "m_mJOVpgSN";
	public static final String loginPwFailed = "login_pw_failed";
	public static final String loginPwSuccess = "login_pw_success";

	public static final String roleSelectSuccess = "role_select_success";
	public static final String roleSelectFailed = "role_select_failed";

	// JSON keys for the positional slot values; unused slots are sent as ""
	public static final String[] slotNames = new String[] { "s0", "s1", "s2", "s3", "s4" };

	/**
	 * Sends only the two common fields as extras. This two-argument overload is chosen for a call
	 * with just a code and text; passing a String[] as a third argument selects the array overload
	 * at the end of the class, which goes through the slot path instead.
	 */
	public static void logEvent(String eventCode, String eventText) {
		Map<String, Object> jsonBodyClose = new HashMap<String, Object>();
		jsonBodyClose.put(serverTypeKey, CommonUtils.getServerType());
		jsonBodyClose.put(currentSidKey, UserInfoManager.getInstance().getCurrentSid());
		LogReporter.onEvent(eventCode, eventText, jsonBodyClose);
	}

	/**
	 * Fills s0 onward with params in order and pads the remaining slots with empty strings, so for
	 * zero to five params the payload always has all five keys. Example: ("a", null) gives s0 "a",
	 * s1 "null", and s2 to s4 "", because String.valueOf turns a null String into the text null.
	 * Six or more params make slotNames[i] throw ArrayIndexOutOfBoundsException, which the
	 * JSONException handler does not catch.
	 */
	public static void logEventSlots(String eventCode, String eventText, String... params) {
		JSONObject extra = new JSONObject();
		try {
			for (int i = 0, size = params.length; i < size; i++) {
				extra.put(slotNames[i], String.valueOf(params[i]));
			}

			// Starts where the first loop stopped; with exactly five params it runs zero times,
			// and with none it writes all five empty slots.
			for (int i = params.length, size = slotNames.length; i < size; i++) {
				extra.put(slotNames[i], "");
			}

			// The object is serialised here, so etc holds a String, whereas logEventObjectSlots
			// puts the JSONObject itself into etc.
			logEventWithEtc(eventCode, eventText, extra.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same slot layout and five-value limit as logEventSlots, but values are stored as given
	 * rather than through String.valueOf. Numbers and booleans therefore keep their JSON types;
	 * for example (3, true) yields s0 3, s1 true and three empty slots.
	 */
	public static void logEventObjectSlots(String eventCode, String eventText, Object... params) {
		JSONObject extra = new JSONObject();
		try {
			for (int i = 0, size = params.length; i < size; i++) {
				extra.put(slotNames[i], params[i]);
			}

			for (int i = params.length, size = slotNames.length; i < size; i++) {
				extra.put(slotNames[i], "");
			}

			// Passes the JSONObject itself as etc, not its text form.
			logEventJson(eventCode, eventText, extra);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shorthand that passes null params, which the null check in logEventWithInfoAndParams treats
	 * like an empty map.
	 */
	public static void logEventWithInfo(String eventCode, String eventText, String info) {
		logEventWithInfoAndParams(eventCode, eventText, info, null);
	}

	/**
	 * Caller params are copied first and the fixed keys after, so info, server_type and
	 * current_sid always win over caller keys with the same names. Example: params {info: "x", k:
	 * 1} with info "y" sends info "y" and k 1. Unlike the other helpers, this one reports through
	 * onEventWithApp with a fixed app identifier.
	 */
	public static void logEventWithInfoAndParams(String eventCode, String eventText, String info,
			Map<String, Object> params) {
		Map<String, Object> jsonBodyClose = new HashMap<String, Object>();
		// Null or empty params skip the copy. The caller's map is only read, never modified.
		if (params != null && params.size() > 0) {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				jsonBodyClose.put(param.getKey(), param.getValue());
			}
		}
		jsonBodyClose.put(infoKey, info);
		jsonBodyClose.put(serverTypeKey, CommonUtils.getServerType());
		jsonBodyClose.put(currentSidKey, UserInfoManager.getInstance().getCurrentSid());
		LogReporter.onEventWithApp(eventCode, eventText, jsonBodyClose, "app_17homework_android");
	}

	/**
	 * Adds the common fields plus the caller's string under etc. This is the sink for
	 * logEventSlots; the string is stored as given, whether it is JSON text or not.
	 */
	public static void logEventWithEtc(String eventCode, String eventText, String param) {
		Map<String, Object> jsonBodyClose = new HashMap<String, Object>();
		jsonBodyClose.put(serverTypeKey, CommonUtils.getServerType());
		jsonBodyClose.put("etc", param);
		jsonBodyClose.put(currentSidKey, UserInfoManager.getInstance().getCurrentSid());
		LogReporter.onEvent(eventCode, eventText, jsonBodyClose);
	}

	/**
	 * Same shape as logEventWithEtc, but etc holds the JSONObject rather than its text. Map.put
	 * stores the reference, so the object is not copied.
	 */
	public static void logEventJson(String eventCode, String eventText, JSONObject param) {
		Map<String, Object> jsonBodyClose = new HashMap<String, Object>();
		jsonBodyClose.put(serverTypeKey, CommonUtils.getServerType());
		jsonBodyClose.put("etc", param);
		jsonBodyClose.put(currentSidKey, UserInfoManager.getInstance().getCurrentSid());
		LogReporter.onEvent(eventCode, eventText, jsonBodyClose);
	}

	/**
	 * Parses one key=value pair at the first '='. For example, "page=home=2" adds key page with
	 * value home=2 alongside the common fields. When StringUtils.isEmpty reports param as empty,
	 * only the common fields are sent.
	 */
	public static void logEventKeyValue(String eventCode, String eventText, String param) {
		Map<String, Object> jsonBodyClose = new HashMap<String, Object>();
		jsonBodyClose.put(serverTypeKey, CommonUtils.getServerType());
		jsonBodyClose.put(currentSidKey, UserInfoManager.getInstance().getCurrentSid());
		try {
			if (!StringUtils.isEmpty(param)) {
				// "key=value" becomes one extra entry
				int equalsCharIndex = param.indexOf("=");
				String[] splitParam = new String[2];
				splitParam[0] = param.substring(0, equalsCharIndex);
				splitParam[1] = param.substring(equalsCharIndex + 1, param.length());

				if (splitParam.length >= 2) {
					// This put comes after the common fields, so a param such as current_sid=abc
					// replaces the real sid in this event.
					jsonBodyClose.put(splitParam[0], splitParam[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached whether or not parsing failed, so a malformed param never suppresses the event
		// itself.
		LogReporter.onEvent(eventCode, eventText, jsonBodyClose);
	}

	/**
	 * Parses the same way as logEventKeyValue, but checks for '=' up front instead of relying on
	 * an exception. It sends through onEventImmediate rather than onEvent. A param with no '=' is
	 * ignored, and only the common fields are sent.
	 */
	public static void logEventKeyValueChecked(String eventCode, String eventText, String param) {
		Map<String, Object> jsonBodyClose = new HashMap<String, Object>();
		jsonBodyClose.put(serverTypeKey, CommonUtils.getServerType());
		jsonBodyClose.put(currentSidKey, UserInfoManager.getInstance().getCurrentSid());
		if (!StringUtils.isEmpty(param)) {
			// "key=value" becomes one extra entry
			int equalsCharIndex = param.indexOf("=");
			// Index 0 passes this check, so "=v" adds an entry with an empty key and value v; "k="
			// adds key k with an empty value.
			if (equalsCharIndex >= 0) {
				String[] splitParam = new String[2];
				splitParam[0] = param.substring(0, equalsCharIndex);
				splitParam[1] = param.substring(equalsCharIndex + 1, param.length());

				if (splitParam.length >= 2) {
					jsonBodyClose.put(splitParam[0], splitParam[1]);
				}
			}
		}
		LogReporter.onEventImmediate(eventCode, eventText, jsonBodyClose);
	}

	/**
	 * Sends only the common fields, through onEventImmediate. recordEvent and the parse-failure
	 * path of logJsonEvent both route here.
	 */
	public static void logEventCounted(String eventCode, String eventText) {
		Map<String, Object> jsonBodyClose = new HashMap<String, Object>();
		jsonBodyClose.put(serverTypeKey, CommonUtils.getServerType());
		jsonBodyClose.put(currentSidKey, UserInfoManager.getInstance().getCurrentSid());
		LogReporter.onEventImmediate(eventCode, eventText, jsonBodyClose);
	}

	/**
	 * Takes a whole event as JSON text, adds server_type and current_sid at the top level, and
	 * hands the re-serialised text to onJsonEvent. Those puts replace any keys of the same names
	 * already in the input.
	 */
	public static void logJsonEvent(String json) {
		JSONObject object;
		try {
			object = new JSONObject(json);
			object.put(serverTypeKey, CommonUtils.getServerType());
			object.put(currentSidKey, UserInfoManager.getInstance().getCurrentSid());
			LogReporter.onJsonEvent(object.toString());
		} catch (JSONException e) {
			// On unparsable input the raw text is still recorded, under code FromJSLog with the
			// text NO_JSON: followed by the input. For example, input abc gives NO_JSON:abc, sent
			// through logEventCounted.
			e.printStackTrace();
			logEventCounted("FromJSLog", "NO_JSON:" + json);
		}
	}

	/**
	 * Builds its own payload rather than the common one: the server type goes under env, the three
	 * ids are stored as given, and index is fixed at the string "0". No current_sid is added. The
	 * map and target URL go to LogReporter.uploadData together with the splashScreen and
	 * uploadDataFailed codes.
	 */
	public static void uploadSplashData(String slotId, String localAid, String acode, String acceptAdTimesUrl) {
		Map<String, Object> jsonBodyClose = new HashMap<String, Object>();
		jsonBodyClose.put("env", CommonUtils.getServerType());
		jsonBodyClose.put("slotId", slotId);
		jsonBodyClose.put("aid", localAid);
		jsonBodyClose.put("acode", acode);
		// The string "0", not a number, so it is stored with the same String type as the other
		// fields.
		jsonBodyClose.put("index", "0");
		LogReporter.uploadData(jsonBodyClose, acceptAdTimesUrl, splashScreen, uploadDataFailed);
	}

	/**
	 * Adds only server_type, with no sid. The info text is passed to onEventWithInfoParams as a
	 * separate argument rather than placed in the map.
	 */
	public static void logEventRaw(String eventCode, String eventText, String info) {
		Map<String, Object> jsonBodyClose = new HashMap<String, Object>();
		jsonBodyClose.put(serverTypeKey, CommonUtils.getServerType());
		LogReporter.onEventWithInfoParams(eventCode, eventText, info, jsonBodyClose);
	}

	/**
	 * Passes straight through to onEventWithInfo with no common fields at all. Use another helper
	 * if server_type or current_sid must accompany the event.
	 */
	public static void logEventDirect(String eventCode, String eventText, String info) {
		LogReporter.onEventWithInfo(eventCode, eventText, info);
	}

	/**
	 * Varargs alias of logEventSlots, with the same five-value limit and empty-string padding.
	 */
	public static void track(String eventCode, String eventText, String... params) {
		logEventSlots(eventCode, eventText, params);
	}

	/**
	 * Behaves exactly like track: the same slot layout, the same limit, and the same etc string.
	 */
	public static void onEvent(String eventCode, String eventText, String... params) {
		logEventSlots(eventCode, eventText, params);
	}

	/**
	 * Alias of logEventCounted, so the event goes through onEventImmediate with only the common
	 * fields.
	 */
	public static void recordEvent(String eventCode, String eventText) {
		logEventCounted(eventCode, eventText);
	}

	/**
	 * Array form of the slot helper; the array is handed to logEventSlots as its varargs. An empty
	 * array sends five empty slots, and a null array fails at params.length with
	 * NullPointerException, outside the JSONException handler.
	 */
	public static void logEvent(String eventCode, String eventText, String[] params) {
		logEventSlots(eventCode, eventText, params);
	}
}
