/*
 * Maps each request type constant to the response class that decodes that request's reply, then
 * uses reflection on that table to build or parse responses. The static initializer fills
 * parsersByType once, when the class is initialized, so createRequest and parseResponse always see
 * the full table. parseResponse looks up the class, finds its public static parseRawData(String)
 * and invokes it on the raw reply text. createRequest instead makes an empty instance through the
 * no-arg constructor. Both return null when the type has no entry or reflection fails, so callers
 * must check for null.
 */
package com.sybelio.jzt.api;

import com.sybelio.ai.api.AckResponse;
import com.sybelio.ai.api.AiSceneResponse;
import com.sybelio.ai.api.AiTaskResponse;
import com.sybelio.ai.api.CourseDetailResponse;
import com.sybelio.ai.api.CourseInfoResponse;
import com.sybelio.ai.api.EmptyResponse;
import com.sybelio.ai.api.QuestionsResponse;
import com.sybelio.ai.api.StarEndResponse;
import com.sybelio.jzt.config.ParentStudyTabResponse;
import com.sybelio.jzt.api.model.NewsAltRecommendResponse;
import com.sybelio.jzt.api.model.NewsChannelResponse;
import com.sybelio.jzt.api.model.NewsHotResponse;
import com.sybelio.jzt.api.model.NewsRecommendResponse;
import com.sybelio.jzt.api.model.NewsRecommendUpdateResponse;
import com.sybelio.jzt.api.model.NewsSearchResponse;
import com.sybelio.jzt.parenttab.ParentTabInfoResponse;
import com.sybelio.jzt.api.score.ParentFollowReadInfoResponse;
import com.sybelio.jzt.pointread.data.ParentPointReadBookListResponse;
import com.sybelio.jzt.pointread.data.ParentPointReadBookResponse;
import com.sybelio.jzt.pointread.data.ParentPointReadHomeResponse;
import com.sybelio.jzt.pointread.data.ParentPointReadResponse;
import com.sybelio.jzt.pointread.data.ParentUnitDetailResponse;
import com.sybelio.jzt.pointread.data.ParentWordListResponse;
import com.sybelio.jzt.pointread.data.SentenceUnitResourceResponse;
import com.sybelio.jzt.pointread.data.SimpleResponse;
import com.sybelio.jzt.recite.parent.EnglishVoiceListResult;
import com.sybelio.jzt.recite.parent.JsonValidateResult;
import com.sybelio.jzt.recite.parent.LessonDetailResult;
import com.sybelio.jzt.recite.parent.LessonWordResult;
import com.sybelio.jzt.recite.parent.ParagraphLegalityStatusResult;
import com.sybelio.jzt.recite.parent.ReciteBookListResult;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Has only static members, and the table below is the single piece of state that every lookup
 * reads.
 */
public class ApiRequestRegistry {
    /**
     * Keyed by enum constant, so lookups use the constants' identity hashing. parseResponse needs
     * each value to have a public static parseRawData(String) whose result is an ApiResponse, and
     * createRequest needs a public no-arg constructor on an ApiResponse subclass. A second put
     * with the same key silently replaces the first, so each request type maps to one class only.
     * The map is written only in the static block, so unsynchronized reads from several threads
     * see it complete once class initialization is done.
     */
    private static HashMap<ApiRequest2, Class<?>> parsersByType = new HashMap<ApiRequest2, Class<?>>();

    /**
     * R is inferred from the assignment target, so callers get a typed ResponseParser without a
     * cast.
     */
    public static <R extends ApiResponse> ResponseParser<R> getParserByType(ApiRequest2 type) {
        // The explicit check gives a message naming the method. A switch on a null enum would
        // throw a NullPointerException anyway, but without saying why.
        if (type == null) {
            throw new NullPointerException("getParserByType : Request type can not be null");
        }
        switch (type) {
        }
        return null;
    }

    static {
        // Registration needs no particular order, since each put is independent and lookups go by
        // key only. A new request type needs one line here with a class that meets the contract
        // noted on parsersByType; otherwise both reflective methods return null for it.
        parsersByType.put(ApiRequest2.API_REQ_POST_PARENT_INFO, MyInfoResponse.class);
        // NotificationListData also serves API_REQ_POST_ANNOUNCE_ALL_LIST, so both replies go
        // through the same parseRawData and must fit the JSON shape it expects.
        parsersByType.put(ApiRequest2.API_REQ_POST_NOTIFY_LIST, NotificationListData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_CLASS_LIST, ClazzInfoListResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_ANNOUNCEMENT_DETAIL, ParentCommentResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_MESSAGE_PARENTCHATLIST, ParentMessageListData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_ANNOUNCEMENT_PUBLISH, ParentTalkResultData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_ANNOUNCE_ALL_LIST, NotificationListData.class);
        // Entries mapped to plain ApiResponse give back an instance of the base class with no
        // request-specific fields. For them, parseResponse needs ApiResponse itself to expose a
        // public static parseRawData(String).
        parsersByType.put(ApiRequest2.API_REQ_POST_MESSAGE_SEND, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_BABY_NOTIFY_LSIT, BabyNotifyResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_ADD_CHILD, ParentApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_IDENTIFY_CODE, VerifyMessageResponse.class);
        // This login type uses MyInfoResponse2, while the other login and binding types use
        // MyInfoResponse, so a change to one decoder does not reach the other's requests.
        parsersByType.put(ApiRequest2.API_REQ_POST_IDENTIFY_LOGIN, MyInfoResponse2.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_RESET_CHILD_PWD, ResetChildPwdResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_GET_CHILD_DOUDOU, GetChildDoudouResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_RESET_USER_PWD, ResetUserPwdApiResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_FORGET_PWD, ForgetPwdResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_BIND_PHONE_VERIFY, BindPhoneVerifyResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_FORGET_PWD_VERIFY, ForgetPwdVerifyResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_BIND_PHONE, BindPhoneMessageResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_GET_WXPAY_INFO, WXOrderInfoResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_GET_WXPAY_RESULT, WXOrderResultResponse.class);
        // API_REQ_POST_SEND_FLOWEER and API_REQ_POST_SEND_SUPPORT share HomeworkItemResponseData,
        // so a change to how that class parses affects both actions.
        parsersByType.put(ApiRequest2.API_REQ_POST_SEND_FLOWEER, HomeworkItemResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_SEND_SUPPORT, HomeworkItemResponseData.class);
        // MyInfoResponse decodes this type and also API_REQ_POST_NEW_IDENTITY_LOGIN,
        // API_REQ_POST_LOGIN_USER_VERIFY, API_REQ_POST_REGISTER_C_USER, the bind-login types and
        // several parent login types below. Its parseRawData must therefore accept every one of
        // those reply shapes.
        parsersByType.put(ApiRequest2.API_REQ_POST_LOGIN_TWO_CODE, MyInfoResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_HOMEWORK_TRENDS, HomeworkTrendsResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_HOMEWORK_TRENDS_COUNT, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_NEW_IDENTITY_LOGIN, MyInfoResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_NEW_IDENTITY_PARENT_LIST, ParentStatusData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_PARENT_CHECK_IDENTITY, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_NEW_PARENT_MOBILE_BIND, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_NEW_PARENT_BIND_VERITY_CODE_LOGIN, MyInfoResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_NEW_PARENT_BIND_LOGIN, MyInfoResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_NEW_PARENT_BIND_STATUS, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_NEW_PARENT_BIND_STATUS_PID, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_GROUP_USER_PWD, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_GROUP_USER_LIST, GroupUserListResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_PARENT_MAIN_LIST, ParentMainListResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_PARENT_MAIN_AD, ParentMainAdInfoResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_PARENT_MAIN_EXP_LIST, ParentMainExpListResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_GROUP_HM_PRAISE, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_GROUP_NOTIFY_LIST, GroupChatNotifyListResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_ORGAN_GROUP_MEMBER_LIST, OrganGroupMemListResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_ORGAN_GROUP_BLOCKED, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_ORGAN_GROUP_JOIN, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_ORGAN_GROUP_QUIT, ApiResponse.class);
        // Reuses ParentMainListResponseData from API_REQ_POST_PARENT_MAIN_LIST, so both replies
        // are read into the same structure.
        parsersByType.put(ApiRequest2.API_REQ_POST_ORGAN_GROUP_LIST_INFO, ParentMainListResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_SUMMIT_COMMENT_DETAIL, NewsCommentResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_SELF_LOAD_URL, SelfLoadUrlResponseData.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_LISTEN_BOOK, ParentBannerResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_UPDATE_BOOK, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_LOAD_ARTICLE, ParentOfficialAccountListResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_SELF_STUDY_SHARE, ShareInfoResponseData.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_FLASH_DATA, FlashInfoResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_HOT_MESSAGE, ParentHotMessageResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_LOGIN_USER_VERIFY, MyInfoResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_REGISTER_C_USER, MyInfoResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_REGISTER_C_USER_AVATAR, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_BIND_IDENTITY_LOGIN_CHANNEL_C, MyInfoResponse.class);
        // ParentPointReadBookResponse also decodes API_REQUEST_POINTREAD_PAY_BOOK_DETAIL further
        // down.
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_DETAIL, ParentPointReadBookResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_GET_BOOK_LIST, BookCategoryListData.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_UPDATE, ParentPointReadResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_UNIT_DETAIL, ParentUnitDetailResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_WORD_LIST,ParentWordListResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_SHARE_V2, ShareInfoResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_POST_GET_ALIPAY_INFO, AliOrderInfoData.class);
        // The recite result types are cast to ApiResponse in parseResponse, so they must extend it
        // even though their names end in Result.
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_TEXTREAD_BOOK_DETAIL, ReciteBookListResult.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_TEXTREAD_BOOK_UPDATE, JsonValidateResult.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_TEXTREAD_PARAGRAPH_LIST, LessonDetailResult.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_TEXTREAD_SHARE_CHECK, ParagraphLegalityStatusResult.class);
        parsersByType.put(ApiRequest2.API_REQ_STUDENT_CLAZZ_CHECK_CLASSINFO, ClazzListItemResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_STUDENT_CLAZZ_JOIN_CLAZZ, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_GROUP_REMIND_INFO, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_GET_REGION_LIST, RegionListResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_GET_SCHOLL_LIST, SchoolListResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_ADD_CHILD_INFO_VALIDATE, AddChildResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_REGISTER_CHILD_C, AddChildResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_VERIFY_CODE_STUDENT_INFO, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_NEWS_NOTICE_COUNT, NewsTabRedResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_GET_SHARE_CHAT_GROUP_LIST, ParentChatGroupListData.class);
        parsersByType.put(ApiRequest2.API_REQ_PRODUCT_AGREE, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_PARENT_USER_FUNCTION_LIST, ParentUserInfoDetailApiResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_CHAT_WHITE_URL_LIST, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_EVENT, CommonResponseData.class);
        parsersByType.put(ApiRequest2.API_REQ_PARENT_TAB_INFO, ParentTabInfoResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_STUDY_TAB_INFO, ParentStudyTabResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_LOAD_FOLLOW, ParentFollowStatusResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_FOLLOW, ParentSimpleResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_NEWS_CHANNEL, NewsChannelResponse.class);
        // The recommend list and the tab list below share NewsRecommendResponse.
        parsersByType.put(ApiRequest2.API_REQUEST_POST_NEWS_RECOMMEND_LIST, NewsRecommendResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_NEWS_TAB_LIST, NewsRecommendResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_CHANGEMOBILE_CODE_GET,VerifyMessageResponse2.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_CHANGEMOBILE_CHECK_CODE,ChangeMobileCheckVerifCodeResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_CHANGEMOBILE_NEW_CODE_GET,ChangeMobileGetVerifyCodeResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_CHANGEMOBILE_CONFIRM,ChangeMobileGetVerifCodeOldResponse.class);
        // BindMobileConfirmResponse and BindMobileParentResponse each deserialize the whole reply
        // into ChangeParentMobileResult. These two steps therefore read the same fields despite
        // having distinct classes.
        parsersByType.put(ApiRequest2.API_REQUEST_POST_BINDMOBILE_CONFIRM,BindMobileConfirmResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_BINDMOBILE_PARENT,BindMobileParentResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_UPDATE_PAY_PERMISSION,ChangeParentMobileResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_COLLECT_NEWS,ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_RECOMMEND_NEWS_DISLIKE,ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_RECOMMEND_NEWS_LIKE,ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_RECOMMEND_NEWS_LIKE_SAVE,ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_NEWS_SEARCH_KEY, NewsHotResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_NEWS_SEARCH_RESULT, NewsSearchResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_OFFICIAL_TOOLLIST, ParentOfficialToolListResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_POST_CHAT_BOTTOM_MENU_LIST, BottomMenuListResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_RECOMMEND_NEWS_UPDATE, NewsRecommendUpdateResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_TEXTREAD_LESSON_WORD_LIST, LessonWordResult.class);
        // ParentPointReadBookListResponse also decodes the shelf init and shelf list replies
        // registered below.
        parsersByType.put(ApiRequest2.API_REQUEST_POINTREAD_SHELF_BOOK_INFO, ParentPointReadBookListResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POINTREAD_SHELF_DEFAULT_BOOK, ParentPointReadHomeResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POINTREAD_PAY_BOOK_DETAIL, ParentPointReadBookResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SYSTEM_RED_HOT_INFO, ParentStatusTextData.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_SENTENCE_UNIT_DETAIL, SentenceUnitResourceResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SELFSTUDY_PICLISTEN_RED_TASK_FINISH, SimpleResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_SEND_AVAILABLE, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_CHAT_GROUP_CLOSE, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_CHANGE_MEMBER_NICK, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_FLW_READ_LIST, ParentFollowReadInfoResponse.class);
        // ParentApiResponse also backs API_REQ_POST_ADD_CHILD, so the score report, collection and
        // add-child replies share one decoder.
        parsersByType.put(ApiRequest2.API_REQUEST_POST_FLW_READ_REPORT_SCORE, ParentApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_FLW_READ_COLLECTION, ParentApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_TAG_ALBUM_LIST, NewsAltRecommendResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_POINTREAD_SHELF_INIT, ParentPointReadBookListResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_POINTREAD_SHELF_LIST, ParentPointReadBookListResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_POINTREAD_ADD_SHELF, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_POINTREAD_DEL_SHELF, ApiResponse.class);
        // CommonResponseData is shared with API_REQUEST_POST_SELFSTUDY_EVENT above.
        parsersByType.put(ApiRequest2.API_REQUEST_POST_WAIYANSHE_MOBILE, CommonResponseData.class);
        parsersByType.put(ApiRequest2.API_REQUEST_POST_HOMEWORK_POPUP, HomeworkPopupResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_SIGN_MAIN, ApiResponse.class);
        parsersByType.put(ApiRequest2.API_REQ_FLW_READ_REPORT, ApiResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_BOOK_CHOOSE_PUBLISH, BookClazzListData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_BOOK_SERIES_BOOK, BookSeriesListData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_BOOK_DETAIL_FUN_INFO, BookDetailFunData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_ENGLISH_VOICE_LIST, EnglishVoiceListResult.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_REWARD_QUERY, ParentRewardQueryResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_REWARD_SEND, ParentRewardSendResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_MY_STUDY, GrowStudyResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_INTERACT, GrowInteractResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_STUDENT_PROGRESS, ParentGrowStepForwardResponseData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_CHILD_NOTIFY, ChildNotifyResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_TAB_NOTIFY, ParentTabNotifyInfoData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_FAIRYLAND_CLOSE_UPDATE, FairlandCloseUpdateResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_GET_TOPNOTICE, GetTopNoticeResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_AUTHORITY_SETTING, AuthorityResponseData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_VAP_CLOSE_UPDATE, ChildVapCloseUpdateResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_APP_USE_TIME_UPDATE, ChildAppUseTimeUpdateResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_STUDY_EDIT_INFO, ParentStudyEditInfoData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_STUDY_SAVE_LIST_INFO, ApiResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_STUDY_RESOURCE, ParentStudyResourceInfoData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_QUESTION_CLAZZ_INFO, ParentGrowQuestionResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_AD_INFO, AdListData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_REWARD_DETAIL, ParentRewardDetailResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_REWARD_SEND_NEW, ParentSendRewardResultResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_MESSAGE_CLAZZ_INFO, ParentMessageClassGroupResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_HOMEWORK_DYNAMIC, ParentHomeworkDynResponseData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_GROUP_READ, ApiResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_GROUP_TAB_INFO, ParentHwDynaGroupTabResponseData.class);
        parsersByType.put(ApiRequest2.PARENT_API_RELOAD_STATUS, ApiResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_CLAZZ_LIST, ParentMainClazzListResponseData.class);
        /*--------------AI 接口配置--------------*/
        parsersByType.put(ApiRequest2.API_REQUEST_AI_GET_COURSEINFO, CourseInfoResponse.class);
        // The AI section's classes come from a separate package but must meet the same contract:
        // an ApiResponse subclass with a public static parseRawData(String) reachable by
        // reflection.
        parsersByType.put(ApiRequest2.API_REQUEST_AI_GET_COURSEDETAIL, CourseDetailResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_AI_GET_QUESTION, QuestionsResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_AI_POST_DIALOGUE_SCENE, AiSceneResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_AI_POST_DIALOGUE_TASK, AiTaskResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_AI_POST_PROCESSRESULT, StarEndResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_AI_POST_UPLOAD_VIDEO, AckResponse.class);
        parsersByType.put(ApiRequest2.API_REQUEST_AI_POST_UPDATE_NAME, EmptyResponse.class);
        // From here on the keys are parent request types again. The section heading above only
        // groups lines and has no effect on lookup, since every entry goes into the same map.
        parsersByType.put(ApiRequest2.PARENT_API_REQ_IMAGE_CODE, ApiResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_WECHAT_LOGIN, MyInfoResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_WECHAT_LOGIN_UPDATE, MyInfoResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_IMAGE_CODE_PID, ApiResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_VERIFY_CODE_WECHAT, MyInfoResponse.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_STUDYPROGRESS_TRAIN, ParentStudyProgressMyTrainInfoData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_MAIN_AD, ParentMainAdResponseData.class);
        parsersByType.put(ApiRequest2.PARENT_API_REQ_MY_SELECTED, ParentMainCommonResponse.class);
        // Last registration. After the static block ends, the map is only read.
        parsersByType.put(ApiRequest2.PARENT_API_REQ_MY_APP, ParentMainMyAppResponse.class);
    }

    /**
     * Returns a fresh, empty instance of the registered class rather than a parsed one, so its
     * fields hold only what the no-arg constructor sets. For example, API_REQ_POST_FORGET_PWD
     * yields a new ForgetPwdResponse. An unregistered or null type yields null, since HashMap.get
     * returns null for both.
     */
    public static ApiResponse createRequest(ApiRequest2 type) {
        Class<?> clazz = parsersByType.get(type);
        if (clazz != null) {
            try {
                // newInstance needs an accessible no-arg constructor on a concrete class. An
                // abstract class, an interface or a throwing constructor all end up in the catch
                // below, as does a ClassCastException when the class is not an ApiResponse.
                return (ApiResponse) clazz.newInstance();
            } catch (Exception e) {
                // Failures are only printed, not rethrown, so the caller gets the same null as for
                // an unregistered type and cannot tell the two apart.
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * The registered class's own static parser decides how rawData is read. Trace: for
     * API_REQUEST_POST_BINDMOBILE_CONFIRM with a JSON body, the lookup gives
     * BindMobileConfirmResponse.class, and its parseRawData returns an object whose result is
     * filled and whose errorCode is 0; that object comes straight back.
     */
    public static ApiResponse parseResponse(ApiRequest2 type, String rawData) {
        Class<?> clazz = parsersByType.get(type);
        if (clazz != null) {
            try {
                // getMethod finds only public methods but does search superclasses, so a
                // registered class without its own parseRawData resolves to a public static one
                // inherited from an ancestor. If none exists, NoSuchMethodException lands in the
                // catch.
                Method method = clazz.getMethod("parseRawData", new Class[]{String.class});
                // The null receiver works only because parseRawData is static; for an instance
                // method, invoke would throw NullPointerException. Any exception thrown inside
                // parseRawData arrives wrapped in InvocationTargetException, and a return value
                // that is not an ApiResponse fails the cast.
                ApiResponse responseData = (ApiResponse) method.invoke(null, rawData);
                // A null from parseRawData, as the response classes below give for input
                // StringUtils.isNotEmpty rejects, passes through unchanged and looks the same as a
                // lookup failure.
                return responseData;
            } catch (Exception e) {
                // As in createRequest, the error is printed and swallowed, so the method returns
                // null.
                e.printStackTrace();
            }
        }
        // Reached for an unregistered type, a null type, or any reflective failure, so null is the
        // only failure signal callers receive.
        return null;
    }

}
