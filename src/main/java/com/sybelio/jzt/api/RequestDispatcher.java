/*
 * Sends a request to the endpoint that matches the class of a ParamBuilder, picked from the
 * constants in ApiRequest2. dispatch runs a long if/else-if chain of instanceof tests. It builds a
 * new ApiRequest with the endpoint and the listener for the first type that matches, then calls
 * one of three request overloads on it. request only forwards to dispatch. dispatchSync does the
 * same for a smaller set of types, but builds the ApiRequest without a listener and returns the
 * result of synchronizedRequest, or null when no branch matches. The class has no fields and every
 * call builds its own ApiRequest, so calls need no set order.
 */
package com.sybelio.jzt.api;

import static com.sybelio.jzt.api.ApiRequest2.*;

import com.sybelio.ai.api.DataUploadRequest;
import com.sybelio.ai.api.IdRequest;
import com.sybelio.ai.api.InputLessonRequest;
import com.sybelio.ai.api.NamedInputRequest;
import com.sybelio.ai.api.OptionalUnitRequest;
import com.sybelio.ai.api.ProfileRequest;
import com.sybelio.ai.api.UnitRequest;
import com.sybelio.ai.api.VideoRequest;
import com.sybelio.jzt.config.ConfigListParameter;
import com.sybelio.jzt.api.model.BlankRequestParams;
import com.sybelio.jzt.api.model.ChannelAppParameter;
import com.sybelio.jzt.api.model.NewsDislikeParams;
import com.sybelio.jzt.api.model.NewsDislikeReportParams;
import com.sybelio.jzt.api.model.NewsDislikeSubmitParams;
import com.sybelio.jzt.api.model.NewsLocalRequestParams;
import com.sybelio.jzt.api.model.NewsRecommendRequestParams;
import com.sybelio.jzt.api.model.NewsSearchRequestParams;
import com.sybelio.jzt.api.model.NewsTagPageRequestParams;
import com.sybelio.jzt.api.model.PlainRequestParams;
import com.sybelio.jzt.parenttab.ParentTabInfoParameter;
import com.sybelio.jzt.api.score.RecordScoreRequest;
import com.sybelio.jzt.api.score.UnitScoreRequest;
import com.sybelio.jzt.api.score.UnitSidRequest;
import com.sybelio.jzt.pointread.data.BookIdRequestParams;
import com.sybelio.jzt.pointread.data.BookIdsParam;
import com.sybelio.jzt.pointread.data.BookDetailParam;
import com.sybelio.jzt.pointread.data.BookSubjectParam;
import com.sybelio.jzt.pointread.data.HomeworkParam;
import com.sybelio.jzt.pointread.data.SentenceUnitsParam;
import com.sybelio.jzt.pointread.data.ShareParam;
import com.sybelio.jzt.pointread.data.SidParam;
import com.sybelio.jzt.pointread.data.SubjectParam;
import com.sybelio.jzt.pointread.data.UnitDetailParam;
import com.sybelio.jzt.recite.parent.ChineseBookRequest;
import com.sybelio.jzt.recite.parent.LessonIdRequest;
import com.sybelio.jzt.recite.parent.LessonLengthRequest;
import com.sybelio.jzt.recite.parent.ParagraphMd5Request;
import com.sybelio.jzt.recite.parent.ShareTargetRequest;
import com.sybelio.jzt.recite.parent.SidRequest;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ParamBuilder;

/**
 * Routes request parameter objects to the API endpoint that matches their type.
 */
public class RequestDispatcher {

    /**
     * Tests the builder against one type per branch, from top to bottom, and stops at the first
     * match, so a call sends at most one request. instanceof also matches subclasses, so a builder
     * whose class extends a type tested earlier takes that earlier branch, and moving a branch can
     * change which endpoint a type reaches. A null builder fails every instanceof test, and so
     * does a type that no branch names. In either case the method returns without sending anything
     * and without calling apiListener, so the caller gets no callback at all.
     */
    public static void dispatch(ParamBuilder paramBuilder, ApiListener apiListener) {
        // Every branch has the same shape: test one type, cast to that same type, build an
        // ApiRequest from an ApiRequest2 constant and the listener, and call request. The cast
        // always names the type just tested, so it cannot throw ClassCastException. To add a
        // route, copy this shape with a new type and constant.
        if (paramBuilder instanceof LoginCheckUserRequest) {
            new ApiRequest<>(API_REQ_POST_NEW_IDENTITY_LOGIN, apiListener).request((LoginCheckUserRequest) paramBuilder);
        } else if (paramBuilder instanceof SelectClasslistApiParameter) {
            new ApiRequest<>(API_REQ_POST_CLASS_LIST, apiListener).request((SelectClasslistApiParameter) paramBuilder);
        } else if (paramBuilder instanceof AnnouncementPublishParameter) {
            new ApiRequest<>(API_REQ_POST_ANNOUNCEMENT_PUBLISH, apiListener).request((AnnouncementPublishParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentSendMessageApiParameter) {
            new ApiRequest<>(API_REQ_POST_MESSAGE_SEND, apiListener).request((ParentSendMessageApiParameter) paramBuilder);
        } else if (paramBuilder instanceof EmptyRequest) {
            // Several tested types have names that start with Empty (this one,
            // EmptyParentApiParameter, EmptyParameter, EmptyParameter2, EmptyParameter3,
            // EmptyApiParameter, EmptyApiParameter2, EmptyChildApiParameter). Each reaches a
            // different endpoint. The class alone picks the endpoint, not the fields it carries,
            // so building the wrong one of these near-identical types sends the request to the
            // wrong place with no error here.
            new ApiRequest<>(API_REQ_POST_MESSAGE_PARENT_USR_LIST, apiListener).request((EmptyRequest) paramBuilder);
        } else if (paramBuilder instanceof UserTypeTwoRequest) {
            new ApiRequest<>(API_REQ_POST_IDENTIFY_CODE, apiListener).request((UserTypeTwoRequest) paramBuilder);
        } else if (paramBuilder instanceof VerifyCodeRequest) {
            new ApiRequest<>(API_REQ_POST_IDENTIFY_LOGIN, apiListener).request((VerifyCodeRequest) paramBuilder);
        } else if (paramBuilder instanceof HomeworkListApiParameter) {
            // HomeworkListApiParameter also has a branch in dispatchSync with the same
            // API_REQ_POST_BABY_NOTIFY_LSIT constant. The same builder can therefore be sent with
            // a listener callback here or as a returned ApiResponse there.
            new ApiRequest<>(API_REQ_POST_BABY_NOTIFY_LSIT, apiListener).request((HomeworkListApiParameter) paramBuilder);
        } else if (paramBuilder instanceof LoginParamBuilder) {
            new ApiRequest<>(API_REQ_POST_ADD_CHILD, apiListener).request((LoginParamBuilder) paramBuilder);
        } else if (paramBuilder instanceof EmptyParentApiParameter) {
            new ApiRequest<>(API_REQ_POST_PARENT_INFO, apiListener).request((EmptyParentApiParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentTabInfoApiParameter) {
            new ApiRequest<>(API_REQ_POST_RESET_CHILD_PWD, apiListener).request((ParentTabInfoApiParameter) paramBuilder);
        } else if (paramBuilder instanceof GetChildDoudouRequest) {
            new ApiRequest<>(API_REQ_POST_GET_CHILD_DOUDOU, apiListener).request((GetChildDoudouRequest) paramBuilder);
        } else if (paramBuilder instanceof ForgetPwdParamBuilder) {
            new ApiRequest<>(API_REQ_POST_FORGET_PWD, apiListener).request((ForgetPwdParamBuilder) paramBuilder);
        } else if (paramBuilder instanceof VerifyCodeParamBuilder) {
            new ApiRequest<>(API_REQ_POST_FORGET_PWD_VERIFY, apiListener).request((VerifyCodeParamBuilder) paramBuilder);
        } else if (paramBuilder instanceof UserCodeImeiParameter) {
            new ApiRequest<>(API_REQ_POST_BIND_PHONE, apiListener).request((UserCodeImeiParameter) paramBuilder);
        } else if (paramBuilder instanceof BindPhoneVerifyRequest) {
            new ApiRequest<>(API_REQ_POST_BIND_PHONE_VERIFY, apiListener).request((BindPhoneVerifyRequest) paramBuilder);
        } else if (paramBuilder instanceof ResetUserPwdApiParameter) {
            new ApiRequest<>(API_REQ_POST_RESET_USER_PWD, apiListener).request((ResetUserPwdApiParameter) paramBuilder);
        } else if (paramBuilder instanceof WXOrderInfoRequest) {
            new ApiRequest<>(API_REQ_POST_GET_WXPAY_INFO, apiListener).request((WXOrderInfoRequest) paramBuilder);
        } else if (paramBuilder instanceof WXOrderResultRequest) {
            new ApiRequest<>(API_REQ_POST_GET_WXPAY_RESULT, apiListener).request((WXOrderResultRequest) paramBuilder);
        } else if (paramBuilder instanceof HomeworkTypeApiParameter) {
            new ApiRequest<>(API_REQ_POST_SEND_FLOWEER, apiListener).request((HomeworkTypeApiParameter) paramBuilder);
        } else if (paramBuilder instanceof HomeworkTrendsApiParameter) {
            new ApiRequest<>(API_REQ_POST_SEND_SUPPORT, apiListener).request((HomeworkTrendsApiParameter) paramBuilder);
        } else if (paramBuilder instanceof SecretRequest) {
            new ApiRequest<>(API_REQ_POST_LOGIN_TWO_CODE, apiListener).request((SecretRequest) paramBuilder);
        } else if (paramBuilder instanceof MessageListRequest) {
            // MessageListRequest goes to API_REQ_POST_HOMEWORK_TRENDS_COUNT here but to
            // API_REQ_POST_HOMEWORK_TRENDS in dispatchSync. The entry point, not just the builder,
            // decides the endpoint, so changing either mapping changes only one path.
            new ApiRequest<>(API_REQ_POST_HOMEWORK_TRENDS_COUNT, apiListener).request((MessageListRequest) paramBuilder);
        } else if (paramBuilder instanceof ParentListApiParameter) {
            // This is the three-argument overload: true plus an explicit HttpUtils2 method, here
            // GET. Trace: a ParentListApiParameter fails every test above, matches here, and is
            // sent to API_REQ_POST_NEW_IDENTITY_PARENT_LIST as a GET. No later branch is tested
            // for it.
            new ApiRequest<>(API_REQ_POST_NEW_IDENTITY_PARENT_LIST, apiListener).request((ParentListApiParameter) paramBuilder, true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
        } else if (paramBuilder instanceof SidCallNameRequestParameter) {
            // Sent as a GET through the same three-argument overload. SidCallNameRequestParameter
            // and SidCallNameApiParameter (tested a few branches below) are separate classes. The
            // first reaches API_REQ_POST_PARENT_CHECK_IDENTITY and the second
            // API_REQ_POST_NEW_PARENT_BIND_STATUS.
            new ApiRequest<>(API_REQ_POST_PARENT_CHECK_IDENTITY, apiListener).request((SidCallNameRequestParameter) paramBuilder, true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
        } else if (paramBuilder instanceof MobileImeiApiParameter) {
            new ApiRequest<>(API_REQ_POST_NEW_PARENT_MOBILE_BIND, apiListener).request((MobileImeiApiParameter) paramBuilder);
        } else if (paramBuilder instanceof MobileCallNameVerifyApiParameter) {
            // MobileCallNameVerifyApiParameter is tested before MobileCallNameApiParameter. A
            // builder of the verify type therefore always reaches the VERITY_CODE_LOGIN endpoint,
            // even when it also matches a later test.
            new ApiRequest<>(API_REQ_POST_NEW_PARENT_BIND_VERITY_CODE_LOGIN, apiListener).request((MobileCallNameVerifyApiParameter) paramBuilder);
        } else if (paramBuilder instanceof MobileCallNameApiParameter) {
            new ApiRequest<>(API_REQ_POST_NEW_PARENT_BIND_LOGIN, apiListener).request((MobileCallNameApiParameter) paramBuilder);
        } else if (paramBuilder instanceof MobileCallNameApiParameter) {
            new ApiRequest<>(API_REQ_POST_NEW_PARENT_BIND_LOGIN, apiListener).request((MobileCallNameApiParameter) paramBuilder);
        } else if (paramBuilder instanceof PidImeiApiParameter) {
            new ApiRequest<>(API_REQ_POST_NEW_PARENT_BIND_STATUS_PID, apiListener).request((PidImeiApiParameter) paramBuilder);
        } else if (paramBuilder instanceof SidCallNameApiParameter) {
            new ApiRequest<>(API_REQ_POST_NEW_PARENT_BIND_STATUS, apiListener).request((SidCallNameApiParameter) paramBuilder);
        } else if (paramBuilder instanceof GroupUserPwdEmptyRequest) {
            // GroupUserPwdEmptyRequest and GroupUserPwdRequest differ only by one word in their
            // names but reach separate endpoints, API_REQ_POST_GROUP_USER_PWD and
            // API_REQ_POST_GROUP_USER_LIST. The class the caller builds decides which one is hit.
            new ApiRequest<>(API_REQ_POST_GROUP_USER_PWD, apiListener).request((GroupUserPwdEmptyRequest) paramBuilder);
        } else if (paramBuilder instanceof GroupUserPwdRequest) {
            new ApiRequest<>(API_REQ_POST_GROUP_USER_LIST, apiListener).request((GroupUserPwdRequest) paramBuilder);
        } else if (paramBuilder instanceof SessionSidQueryParameter) {
            new ApiRequest<>(API_REQ_POST_PARENT_MAIN_LIST, apiListener).request((SessionSidQueryParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentListParameter) {
            new ApiRequest<>(API_REQ_POST_PARENT_MAIN_AD, apiListener).request((ParentListParameter) paramBuilder);
        } else if (paramBuilder instanceof EmptyParameter3) {
            new ApiRequest<>(API_REQ_POST_PARENT_MAIN_EXP_LIST, apiListener).request((EmptyParameter3) paramBuilder);
        } else if (paramBuilder instanceof GroupVoteRequest) {
            new ApiRequest<>(API_REQ_POST_GROUP_HM_PRAISE, apiListener).request((GroupVoteRequest) paramBuilder);
        } else if (paramBuilder instanceof GroupChatNotifyListRequest) {
            new ApiRequest<>(API_REQ_POST_GROUP_NOTIFY_LIST, apiListener).request((GroupChatNotifyListRequest) paramBuilder);
        } else if (paramBuilder instanceof EaseMobGroupUserParameter) {
            // The three EaseMob builders and GroupMemberBlockParameter each reach their own
            // ORGAN_GROUP constant: blocked, join, member list and quit, in that order of tests.
            // Each is distinct, so no shared branch covers two of them.
            new ApiRequest<>(API_REQ_POST_ORGAN_GROUP_BLOCKED, apiListener).request((EaseMobGroupUserParameter) paramBuilder);
        } else if (paramBuilder instanceof EaseMobGroupMemberParameter) {
            new ApiRequest<>(API_REQ_POST_ORGAN_GROUP_JOIN, apiListener).request((EaseMobGroupMemberParameter) paramBuilder);
        } else if (paramBuilder instanceof EaseMobGroupIdParameter) {
            new ApiRequest<>(API_REQ_POST_ORGAN_GROUP_MEMBER_LIST, apiListener).request((EaseMobGroupIdParameter) paramBuilder);
        } else if (paramBuilder instanceof GroupMemberBlockParameter) {
            new ApiRequest<>(API_REQ_POST_ORGAN_GROUP_QUIT, apiListener).request((GroupMemberBlockParameter) paramBuilder);
        } else if (paramBuilder instanceof UserIdParameter) {
            new ApiRequest<>(API_REQ_POST_ORGAN_GROUP_LIST_INFO, apiListener).request((UserIdParameter) paramBuilder);
        } else if (paramBuilder instanceof NewsCommentParameter) {
            new ApiRequest<>(API_REQ_POST_SUMMIT_COMMENT_DETAIL, apiListener).request((NewsCommentParameter) paramBuilder);
        } else if (paramBuilder instanceof SelfLoadUrlApiParameter) {
            new ApiRequest<>(API_REQ_SELF_LOAD_URL, apiListener).request((SelfLoadUrlApiParameter) paramBuilder);
        } else if (paramBuilder instanceof SubjectBookRequest) {
            // This unqualified SubjectBookRequest is not imported from
            // com.sybelio.jzt.recite.parent. That package's SubjectBookRequest is tested further
            // down under its full name and reaches a different endpoint. dispatchSync maps this
            // unqualified class to the same API_REQUEST_POST_LISTEN_BOOK constant.
            new ApiRequest<>(API_REQUEST_POST_LISTEN_BOOK, apiListener).request((SubjectBookRequest) paramBuilder);
        } else if (paramBuilder instanceof EnglishBookRequest) {
            new ApiRequest<>(API_REQUEST_UPDATE_BOOK, apiListener).request((EnglishBookRequest) paramBuilder);
        } else if (paramBuilder instanceof SelfStudyShareApiParameter) {
            new ApiRequest<>(API_REQ_POST_SELF_STUDY_SHARE, apiListener).request((SelfStudyShareApiParameter) paramBuilder);
        } else if (paramBuilder instanceof ClientInfoParameter) {
            // Seven branches in a row, from ClientInfoParameter through
            // ParentOfficialStartTimeParameter, call the two-argument overload with false. Every
            // other branch in this method uses either the one-argument form or true with an
            // explicit HTTP method. Keep the flag when moving or copying one of these seven
            // branches.
            new ApiRequest<>(API_REQUEST_POST_FLASH_DATA, apiListener).request((ClientInfoParameter) paramBuilder, false);
        } else if (paramBuilder instanceof TimeParameter) {
            new ApiRequest<>(API_REQ_POST_HOT_MESSAGE, apiListener).request((TimeParameter) paramBuilder, false);
        } else if (paramBuilder instanceof MobileLoginParameter) {
            new ApiRequest<>(API_REQ_POST_LOGIN_USER_VERIFY, apiListener).request((MobileLoginParameter) paramBuilder, false);
        } else if (paramBuilder instanceof ParentRegisterCUserParameter) {
            new ApiRequest<>(API_REQ_POST_REGISTER_C_USER, apiListener).request((ParentRegisterCUserParameter) paramBuilder, false);
        } else if (paramBuilder instanceof ParentAvatarUploadParameter) {
            new ApiRequest<>(API_REQ_POST_REGISTER_C_USER_AVATAR, apiListener).request((ParentAvatarUploadParameter) paramBuilder, false);
        } else if (paramBuilder instanceof CallNameParameter) {
            new ApiRequest<>(API_REQ_POST_BIND_IDENTITY_LOGIN_CHANNEL_C, apiListener).request((CallNameParameter) paramBuilder, false);
        } else if (paramBuilder instanceof ParentOfficialStartTimeParameter) {
            // ParentOfficialStartTimeParameter is also mapped in dispatchSync to the same
            // API_REQ_POST_LOAD_ARTICLE constant. That path calls synchronizedRequest with only
            // the builder, so the false flag used here has no counterpart there.
            new ApiRequest<>(API_REQ_POST_LOAD_ARTICLE, apiListener).request((ParentOfficialStartTimeParameter) paramBuilder, false);
        } else if (paramBuilder instanceof BookSubjectParam) {
            // BookSubjectParam, UnitDetailParam and ShareParam come from the pointread data
            // package. Their siblings SubjectParam and BookIdRequestParams are routed only by
            // dispatchSync, so those two need the returned-response path.
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_UPDATE, apiListener).request((BookSubjectParam) paramBuilder);
        } else if (paramBuilder instanceof UnitDetailParam) {
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_UNIT_DETAIL, apiListener).request((UnitDetailParam) paramBuilder);
        } else if (paramBuilder instanceof ShareParam) {
            // ShareParam and ShareTargetRequest, from two different packages, both reach
            // API_REQUEST_POST_SELFSTUDY_SHARE_V2. A change to what that endpoint expects touches
            // both builders.
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_SHARE_V2, apiListener).request((ShareParam) paramBuilder);
        } else if (paramBuilder instanceof com.sybelio.jzt.recite.parent.SubjectBookRequest) {
            // Written with its package name because the bare SubjectBookRequest tested earlier
            // names another class. This one goes to the textread book detail constant, not to the
            // listen book constant.
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_TEXTREAD_BOOK_DETAIL, apiListener).request((com.sybelio.jzt.recite.parent.SubjectBookRequest) paramBuilder);
        } else if (paramBuilder instanceof ChineseBookRequest) {
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_TEXTREAD_BOOK_UPDATE, apiListener).request((ChineseBookRequest) paramBuilder);
        } else if (paramBuilder instanceof LessonLengthRequest) {
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_TEXTREAD_PARAGRAPH_LIST, apiListener).request((LessonLengthRequest) paramBuilder);
        } else if (paramBuilder instanceof OrderPayParameter) {
            new ApiRequest<>(API_REQ_POST_GET_ALIPAY_INFO, apiListener).request((OrderPayParameter) paramBuilder);
        } else if (paramBuilder instanceof TeacherSidParameter) {
            new ApiRequest<>(API_REQ_STUDENT_CLAZZ_CHECK_CLASSINFO, apiListener).request((TeacherSidParameter) paramBuilder);
        } else if (paramBuilder instanceof TeacherClazzStudentParameter) {
            new ApiRequest<>(API_REQ_STUDENT_CLAZZ_JOIN_CLAZZ, apiListener).request((TeacherClazzStudentParameter) paramBuilder);
        } else if (paramBuilder instanceof RegionPcodeParameter) {
            new ApiRequest<>(API_REQ_GET_REGION_LIST, apiListener).request((RegionPcodeParameter) paramBuilder);
        } else if (paramBuilder instanceof RegionCodeParameter) {
            new ApiRequest<>(API_REQ_GET_SCHOLL_LIST, apiListener).request((RegionCodeParameter) paramBuilder);
        } else if (paramBuilder instanceof ParagraphMd5Request) {
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_TEXTREAD_SHARE_CHECK, apiListener).request((ParagraphMd5Request) paramBuilder);
        } else if (paramBuilder instanceof EmptyParameter) {
            new ApiRequest<>(API_REQ_ADD_CHILD_INFO_VALIDATE, apiListener).request((EmptyParameter) paramBuilder);
        } else if (paramBuilder instanceof UserTypeThreeRequest) {
            new ApiRequest<>(API_REQ_VERIFY_CODE_STUDENT_INFO, apiListener).request((UserTypeThreeRequest) paramBuilder);
        } else if (paramBuilder instanceof LoginVerifyParameter) {
            new ApiRequest<>(API_REQ_REGISTER_CHILD_C, apiListener).request((LoginVerifyParameter) paramBuilder);
        } else if (paramBuilder instanceof GroupIdParameter) {
            new ApiRequest<>(API_REQ_GROUP_REMIND_INFO, apiListener).request((GroupIdParameter) paramBuilder);
        } else if (paramBuilder instanceof ShareTargetRequest) {
            // This is the second route to API_REQUEST_POST_SELFSTUDY_SHARE_V2, next to ShareParam.
            // The two are separate classes, so both branches are needed for both builders to reach
            // that endpoint.
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_SHARE_V2, apiListener).request((ShareTargetRequest) paramBuilder);
        } else if (paramBuilder instanceof ParentEmptyParameter) {
            // ParentEmptyParameter is sent as a GET. It is a distinct class from the Empty-named
            // types and reaches API_REQ_NEWS_NOTICE_COUNT.
            new ApiRequest<>(API_REQ_NEWS_NOTICE_COUNT, apiListener).request((ParentEmptyParameter) paramBuilder, true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
        } else if (paramBuilder instanceof EmptyApiParameter) {
            new ApiRequest<>(API_REQ_GET_SHARE_CHAT_GROUP_LIST, apiListener).request((EmptyApiParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentAgreeIsolateParameter) {
            new ApiRequest<>(API_REQ_PRODUCT_AGREE, apiListener).request((ParentAgreeIsolateParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentUserInfoDetailApiParameter) {
            new ApiRequest<>(API_REQ_PARENT_USER_FUNCTION_LIST, apiListener).request((ParentUserInfoDetailApiParameter) paramBuilder);
        } else if (paramBuilder instanceof EmptyParameter2) {
            // EmptyParameter2 is sent as a GET. The other Empty-numbered types, EmptyParameter and
            // EmptyParameter3, use the one-argument form and reach different endpoints.
            new ApiRequest<>(API_REQ_CHAT_WHITE_URL_LIST, apiListener).request((EmptyParameter2) paramBuilder, true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
        } else if (paramBuilder instanceof SelfStudyApiParameter) {
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_EVENT, apiListener).request((SelfStudyApiParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentTabInfoParameter) {
            // This is the only three-argument call in the method that names HTTP_METHOD_POST.
            // Every other call that passes true and a method passes GET.
            new ApiRequest<>(API_REQ_PARENT_TAB_INFO, apiListener).request((ParentTabInfoParameter) paramBuilder, true, HttpUtils2.RequestMethod.HTTP_METHOD_POST);
        } else if (paramBuilder instanceof ConfigListParameter) {
            new ApiRequest<>(API_REQUEST_POST_STUDY_TAB_INFO, apiListener).request((ConfigListParameter) paramBuilder);
        } else if (paramBuilder instanceof SelfStudyParameter) {
            new ApiRequest<>(API_REQUEST_POST_GET_BOOK_LIST, apiListener).request((SelfStudyParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentOfficialAccountIdParameter) {
            new ApiRequest<>(API_REQUEST_POST_LOAD_FOLLOW, apiListener).request((ParentOfficialAccountIdParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentFollowAccountParameter) {
            new ApiRequest<>(API_REQUEST_POST_FOLLOW, apiListener).request((ParentFollowAccountParameter) paramBuilder);
        } else if (paramBuilder instanceof BlankRequestParams) {
            new ApiRequest<>(API_REQUEST_POST_NEWS_CHANNEL, apiListener).request((BlankRequestParams) paramBuilder);
        } else if (paramBuilder instanceof ImeiUserTypeRequest) {
            // The four CHANGEMOBILE constants are reached through four separate builder types:
            // ImeiUserTypeRequest, VerifyCodeRequest2, UserCodeTypeRequest and
            // ChangeMobileCheckRequest. The caller picks each step by the class it constructs, and
            // this method keeps no record of which steps were already sent.
            new ApiRequest<>(API_REQUEST_POST_CHANGEMOBILE_CODE_GET, apiListener).request((ImeiUserTypeRequest) paramBuilder);
        } else if (paramBuilder instanceof VerifyCodeRequest2) {
            new ApiRequest<>(API_REQUEST_POST_CHANGEMOBILE_CHECK_CODE, apiListener).request((VerifyCodeRequest2) paramBuilder);
        } else if (paramBuilder instanceof UserCodeTypeRequest) {

            new ApiRequest<>(API_REQUEST_POST_CHANGEMOBILE_NEW_CODE_GET, apiListener).request((UserCodeTypeRequest) paramBuilder);
        } else if (paramBuilder instanceof ChangeMobileCheckRequest) {
            new ApiRequest<>(API_REQUEST_POST_CHANGEMOBILE_CONFIRM, apiListener).request((ChangeMobileCheckRequest) paramBuilder);
        } else if (paramBuilder instanceof VerifyCodeParameter) {
            new ApiRequest<>(API_REQUEST_POST_BINDMOBILE_CONFIRM, apiListener).request((VerifyCodeParameter) paramBuilder);
        } else if (paramBuilder instanceof StudentIdParameter) {
            new ApiRequest<>(API_REQUEST_POST_BINDMOBILE_PARENT, apiListener).request((StudentIdParameter) paramBuilder);
        } else if (paramBuilder instanceof AllowRequest) {
            new ApiRequest<>(API_REQUEST_POST_UPDATE_PAY_PERMISSION, apiListener).request((AllowRequest) paramBuilder);
        } else if (paramBuilder instanceof NewsDetailParameter) {
            new ApiRequest<>(API_REQUEST_POST_COLLECT_NEWS, apiListener).request((NewsDetailParameter) paramBuilder);
        } else if (paramBuilder instanceof NewsDislikeParams) {
            // News builders from the model package are split between the two entry points.
            // NewsDislikeParams, NewsDislikeReportParams, NewsDislikeSubmitParams,
            // NewsLocalRequestParams, PlainRequestParams and BlankRequestParams are handled here.
            // NewsRecommendRequestParams, NewsTagPageRequestParams and NewsSearchRequestParams
            // have branches only in dispatchSync, so sending them here does nothing.
            new ApiRequest<>(API_REQUEST_POST_RECOMMEND_NEWS_DISLIKE, apiListener).request((NewsDislikeParams) paramBuilder);
        } else if (paramBuilder instanceof NewsDislikeReportParams) {
            new ApiRequest<>(API_REQUEST_POST_RECOMMEND_NEWS_LIKE, apiListener).request((NewsDislikeReportParams) paramBuilder);
        } else if (paramBuilder instanceof NewsDislikeSubmitParams) {
            new ApiRequest<>(API_REQUEST_POST_RECOMMEND_NEWS_LIKE_SAVE, apiListener).request((NewsDislikeSubmitParams) paramBuilder);
        } else if (paramBuilder instanceof NewsLocalRequestParams) {
            new ApiRequest<>(API_REQUEST_POST_RECOMMEND_NEWS_UPDATE, apiListener).request((NewsLocalRequestParams) paramBuilder);
        } else if (paramBuilder instanceof LessonIdRequest) {
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_TEXTREAD_LESSON_WORD_LIST, apiListener).request((LessonIdRequest) paramBuilder);
        } else if (paramBuilder instanceof PlainRequestParams) {
            new ApiRequest<>(API_REQUEST_POST_NEWS_SEARCH_KEY, apiListener).request((PlainRequestParams) paramBuilder);
        } else if (paramBuilder instanceof ParentOfficialAccountParameter) {
            new ApiRequest<>(API_REQUEST_POST_OFFICIAL_TOOLLIST, apiListener).request((ParentOfficialAccountParameter) paramBuilder);
        } else if (paramBuilder instanceof SidParameter2) {
            // Many sid-named classes reach different endpoints: SidParameter, SidParameter2,
            // SidParameter3, SidParam, SidRequest, SidOnlyParameter, SidOnlyApiParameter and
            // SidDefaultApiParameter. Mixing them up sends the request to another endpoint without
            // any error from this method.
            new ApiRequest<>(PARENT_API_POST_CHAT_BOTTOM_MENU_LIST, apiListener).request((SidParameter2) paramBuilder);
        } else if (paramBuilder instanceof SidParam) {
            new ApiRequest<>(API_REQUEST_POINTREAD_SHELF_DEFAULT_BOOK, apiListener).request((SidParam) paramBuilder);
        } else if (paramBuilder instanceof BookIdsParam) {
            // BookIdsParam here and BookIdsApiParameter further down are different classes. This
            // one reaches API_REQUEST_POINTREAD_SHELF_BOOK_INFO, the other
            // API_REQUEST_POST_POINTREAD_SHELF_INIT.
            new ApiRequest<>(API_REQUEST_POINTREAD_SHELF_BOOK_INFO, apiListener).request((BookIdsParam) paramBuilder);
        } else if (paramBuilder instanceof CreateTimeApiParameter) {
            new ApiRequest<>(API_REQUEST_POST_SYSTEM_RED_HOT_INFO, apiListener).request((CreateTimeApiParameter) paramBuilder);
        } else if (paramBuilder instanceof SentenceUnitsParam) {
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_SENTENCE_UNIT_DETAIL, apiListener).request((SentenceUnitsParam) paramBuilder);
        } else if (paramBuilder instanceof HomeworkParam) {
            new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_PICLISTEN_RED_TASK_FINISH, apiListener).request((HomeworkParam) paramBuilder);
        } else if (paramBuilder instanceof ChatGroupApiParameter) {
            new ApiRequest<>(API_REQUEST_POST_SEND_AVAILABLE, apiListener).request((ChatGroupApiParameter) paramBuilder);
        } else if (paramBuilder instanceof ChatGroupRequest) {
            new ApiRequest<>(API_REQUEST_POST_CHAT_GROUP_CLOSE, apiListener).request((ChatGroupRequest) paramBuilder);
        } else if (paramBuilder instanceof GroupMemberNickRequest) {
            new ApiRequest<>(API_REQUEST_POST_CHANGE_MEMBER_NICK, apiListener).request((GroupMemberNickRequest) paramBuilder);
        } else if (paramBuilder instanceof UnitSidRequest) {
            // UnitSidRequest, RecordScoreRequest and UnitScoreRequest come from the score package.
            // Their three FLW_READ constants are reached only through this method, since none of
            // them has a branch in dispatchSync.
            new ApiRequest<>(API_REQUEST_POST_FLW_READ_LIST, apiListener).request((UnitSidRequest) paramBuilder);
        } else if (paramBuilder instanceof BookIdsApiParameter) {
            new ApiRequest<>(API_REQUEST_POST_POINTREAD_SHELF_INIT, apiListener).request((BookIdsApiParameter) paramBuilder);
        } else if (paramBuilder instanceof EmptyApiParameter2) {
            new ApiRequest<>(API_REQUEST_POST_POINTREAD_SHELF_LIST, apiListener).request((EmptyApiParameter2) paramBuilder);
        } else if (paramBuilder instanceof BookIdApiParameter) {
            new ApiRequest<>(API_REQUEST_POST_POINTREAD_ADD_SHELF, apiListener).request((BookIdApiParameter) paramBuilder);
        } else if (paramBuilder instanceof BookDetailApiParameter) {
            // Three similarly named builders go to unrelated endpoints. BookDetailApiParameter
            // reaches API_REQUEST_POST_POINTREAD_DEL_SHELF, BookDetailParameter reaches
            // PARENT_API_REQ_BOOK_DETAIL_FUN_INFO, and BookDetailParam reaches
            // API_REQUEST_POINTREAD_PAY_BOOK_DETAIL.
            new ApiRequest<>(API_REQUEST_POST_POINTREAD_DEL_SHELF, apiListener).request((BookDetailApiParameter) paramBuilder);
        } else if (paramBuilder instanceof SelectedChildRequest) {
            new ApiRequest<>(API_REQUEST_POST_HOMEWORK_POPUP, apiListener).request((SelectedChildRequest) paramBuilder);
        } else if (paramBuilder instanceof RecordScoreRequest) {
            new ApiRequest<>(API_REQUEST_POST_FLW_READ_REPORT_SCORE, apiListener).request((RecordScoreRequest) paramBuilder);
        } else if (paramBuilder instanceof UnitScoreRequest) {
            new ApiRequest<>(API_REQUEST_POST_FLW_READ_COLLECTION, apiListener).request((UnitScoreRequest) paramBuilder);
        } else if (paramBuilder instanceof ChannelAppParameter) {
            new ApiRequest<>(API_REQUEST_POST_TAG_ALBUM_LIST, apiListener).request((ChannelAppParameter) paramBuilder);
        } else if (paramBuilder instanceof EmptyChildApiParameter) {
            new ApiRequest<>(API_REQUEST_POST_WAIYANSHE_MOBILE, apiListener).request((EmptyChildApiParameter) paramBuilder);
        } else if (paramBuilder instanceof SidOnlyApiParameter) {
            new ApiRequest<>(API_REQ_SIGN_MAIN, apiListener).request((SidOnlyApiParameter) paramBuilder);
        } else if (paramBuilder instanceof DataSidParameter) {
            new ApiRequest<>(API_REQ_FLW_READ_REPORT, apiListener).request((DataSidParameter) paramBuilder);
        } else if (paramBuilder instanceof SidOnlyParameter) {
            new ApiRequest<>(PARENT_API_REQ_BOOK_CHOOSE_PUBLISH, apiListener).request((SidOnlyParameter) paramBuilder);
        } else if (paramBuilder instanceof BookListParameter) {
            new ApiRequest<>(PARENT_API_REQ_BOOK_SERIES_BOOK, apiListener).request((BookListParameter) paramBuilder);
        } else if (paramBuilder instanceof BookDetailParameter) {
            new ApiRequest<>(PARENT_API_REQ_BOOK_DETAIL_FUN_INFO, apiListener).request((BookDetailParameter) paramBuilder);
        } else if (paramBuilder instanceof SidRequest) {
            new ApiRequest<>(PARENT_API_REQ_ENGLISH_VOICE_LIST, apiListener).request((SidRequest) paramBuilder);
        } else if (paramBuilder instanceof BookDetailParam) {
            new ApiRequest<>(API_REQUEST_POINTREAD_PAY_BOOK_DETAIL, apiListener).request((BookDetailParam) paramBuilder);
        } else if (paramBuilder instanceof ParentRewardQueryParameter) {
            new ApiRequest<>(PARENT_API_REQ_REWARD_QUERY, apiListener).request((ParentRewardQueryParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentRewardSendParameter) {
            new ApiRequest<>(PARENT_API_REQ_REWARD_SEND, apiListener).request((ParentRewardSendParameter) paramBuilder);
        } else if (paramBuilder instanceof SessionIdParameter) {
            new ApiRequest<>(PARENT_API_REQ_MY_STUDY, apiListener).request((SessionIdParameter) paramBuilder);
        } else if (paramBuilder instanceof SessionSidParameter) {
            new ApiRequest<>(PARENT_API_REQ_INTERACT, apiListener).request((SessionSidParameter) paramBuilder);
        } else if (paramBuilder instanceof LoginSidParameter) {
            new ApiRequest<>(PARENT_API_REQ_STUDENT_PROGRESS, apiListener).request((LoginSidParameter) paramBuilder);
        } else if (paramBuilder instanceof NoArgParameter) {
            new ApiRequest<>(PARENT_API_REQ_CHILD_NOTIFY, apiListener).request((NoArgParameter) paramBuilder);
        } else if (paramBuilder instanceof StudyResourceSidApiParameter) {
            new ApiRequest<>(PARENT_API_REQ_TAB_NOTIFY, apiListener).request((StudyResourceSidApiParameter) paramBuilder);
        } else if (paramBuilder instanceof FairlandAllowParamBuilder) {
            new ApiRequest<>(PARENT_API_REQ_FAIRYLAND_CLOSE_UPDATE, apiListener).request((FairlandAllowParamBuilder) paramBuilder);
        } else if (paramBuilder instanceof NoParameterRequest) {
            new ApiRequest<>(PARENT_API_REQ_GET_TOPNOTICE, apiListener).request((NoParameterRequest) paramBuilder);
        } else if (paramBuilder instanceof SidParameter) {
            new ApiRequest<>(PARENT_API_REQ_AUTHORITY_SETTING, apiListener).request((SidParameter) paramBuilder);
        } else if (paramBuilder instanceof ChildVapAllowParamBuilder) {
            new ApiRequest<>(PARENT_API_REQ_VAP_CLOSE_UPDATE, apiListener).request((ChildVapAllowParamBuilder) paramBuilder);
        } else if (paramBuilder instanceof UseTimeParamBuilder) {
            new ApiRequest<>(PARENT_API_REQ_APP_USE_TIME_UPDATE, apiListener).request((UseTimeParamBuilder) paramBuilder);
        } else if (paramBuilder instanceof SidDefaultApiParameter) {
            new ApiRequest<>(PARENT_API_REQ_STUDY_EDIT_INFO, apiListener).request((SidDefaultApiParameter) paramBuilder);
        } else if (paramBuilder instanceof SelfStudyTypesApiParameter) {
            new ApiRequest<>(PARENT_API_REQ_STUDY_SAVE_LIST_INFO, apiListener).request((SelfStudyTypesApiParameter) paramBuilder);
        } else if (paramBuilder instanceof StudyProgressSidApiParameter) {
            new ApiRequest<>(PARENT_API_REQ_STUDY_RESOURCE, apiListener).request((StudyProgressSidApiParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentGrowQuestionParameter) {
            new ApiRequest<>(PARENT_API_REQ_QUESTION_CLAZZ_INFO, apiListener).request((ParentGrowQuestionParameter) paramBuilder);
        } else if (paramBuilder instanceof AdPositionParameter) {
            new ApiRequest<>(PARENT_API_REQ_AD_INFO, apiListener).request((AdPositionParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentRewardDetailParameter) {
            new ApiRequest<>(PARENT_API_REQ_REWARD_DETAIL, apiListener).request((ParentRewardDetailParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentRewardClaimParameter) {
            new ApiRequest<>(PARENT_API_REQ_REWARD_SEND_NEW, apiListener).request((ParentRewardClaimParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentNoticeTimeParameter) {
            new ApiRequest<>(PARENT_API_REQ_MESSAGE_CLAZZ_INFO, apiListener).request((ParentNoticeTimeParameter) paramBuilder);
        } else if (paramBuilder instanceof GroupCreateParameter) {
            new ApiRequest<>(PARENT_API_REQ_HOMEWORK_DYNAMIC, apiListener).request((GroupCreateParameter) paramBuilder);
        } else if (paramBuilder instanceof TypeUpdateParameter) {
            new ApiRequest<>(PARENT_API_REQ_GROUP_READ, apiListener).request((TypeUpdateParameter) paramBuilder);
        } else if (paramBuilder instanceof SidParameter3) {
            new ApiRequest<>(PARENT_API_REQ_GROUP_TAB_INFO, apiListener).request((SidParameter3) paramBuilder);
        } else if (paramBuilder instanceof ParentTypeNameParameter) {
            new ApiRequest<>(PARENT_API_RELOAD_STATUS, apiListener).request((ParentTypeNameParameter) paramBuilder);
        } else if (paramBuilder instanceof SessionSidRequestParameter) {
            new ApiRequest<>(PARENT_API_REQ_CLAZZ_LIST, apiListener).request((SessionSidRequestParameter) paramBuilder);
        } else if (paramBuilder instanceof OptionalUnitRequest) {
            // OptionalUnitRequest, UnitRequest and IdRequest from com.sybelio.ai.api are the three
            // AI builders sent as GET. The other AI builders (InputLessonRequest,
            // NamedInputRequest, DataUploadRequest, VideoRequest and ProfileRequest) use the
            // one-argument form.
            new ApiRequest<>(API_REQUEST_AI_GET_COURSEINFO, apiListener).request((OptionalUnitRequest) paramBuilder, true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
        } else if (paramBuilder instanceof UnitRequest) {
            new ApiRequest<>(API_REQUEST_AI_GET_COURSEDETAIL, apiListener).request((UnitRequest) paramBuilder, true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
        } else if (paramBuilder instanceof IdRequest) {
            new ApiRequest<>(API_REQUEST_AI_GET_QUESTION, apiListener).request((IdRequest) paramBuilder, true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
        } else if (paramBuilder instanceof InputLessonRequest) {
            new ApiRequest<>(API_REQUEST_AI_POST_DIALOGUE_SCENE, apiListener).request((InputLessonRequest) paramBuilder);
        } else if (paramBuilder instanceof NamedInputRequest) {
            new ApiRequest<>(API_REQUEST_AI_POST_DIALOGUE_TASK, apiListener).request((NamedInputRequest) paramBuilder);
        } else if (paramBuilder instanceof DataUploadRequest) {
            new ApiRequest<>(API_REQUEST_AI_POST_PROCESSRESULT, apiListener).request((DataUploadRequest) paramBuilder);
        } else if (paramBuilder instanceof VideoRequest) {
            new ApiRequest<>(API_REQUEST_AI_POST_UPLOAD_VIDEO, apiListener).request((VideoRequest) paramBuilder);
        } else if (paramBuilder instanceof CaptchaVerifyParameter) {
            new ApiRequest<>(PARENT_API_REQ_IMAGE_CODE, apiListener).request((CaptchaVerifyParameter) paramBuilder);
        } else if (paramBuilder instanceof UserCaptchaParameter) {
            new ApiRequest<>(PARENT_API_REQ_IMAGE_CODE_PID, apiListener).request((UserCaptchaParameter) paramBuilder);
        } else if (paramBuilder instanceof CaptchaVerifyParameter) {
            new ApiRequest<>(PARENT_API_REQ_WECHAT_LOGIN, apiListener).request((CaptchaVerifyParameter) paramBuilder);
        } else if (paramBuilder instanceof UnionIdParameter) {
            new ApiRequest<>(PARENT_API_REQ_WECHAT_LOGIN, apiListener).request((UnionIdParameter) paramBuilder);
        } else if (paramBuilder instanceof BindParameter) {
            new ApiRequest<>(PARENT_API_REQ_WECHAT_LOGIN_UPDATE, apiListener).request((BindParameter) paramBuilder);
        } else if (paramBuilder instanceof AgreementParameter) {
            new ApiRequest<>(PARENT_API_REQ_VERIFY_CODE_WECHAT, apiListener).request((AgreementParameter) paramBuilder);
        } else if (paramBuilder instanceof VideoRequest) {
            new ApiRequest<>(API_REQUEST_AI_POST_UPLOAD_VIDEO, apiListener).request((VideoRequest) paramBuilder);
        } else if (paramBuilder instanceof ProfileRequest) {
            new ApiRequest<>(API_REQUEST_AI_POST_UPDATE_NAME, apiListener).request((ProfileRequest) paramBuilder);
        } else if (paramBuilder instanceof StudyRecordSidApiParameter) {
            new ApiRequest<>(PARENT_API_REQ_STUDYPROGRESS_TRAIN, apiListener).request((StudyRecordSidApiParameter) paramBuilder);
        } else if (paramBuilder instanceof SessionSidParameter2) {
            new ApiRequest<>(PARENT_API_REQ_MAIN_AD, apiListener).request((SessionSidParameter2) paramBuilder);
        } else if (paramBuilder instanceof ParentMainCommonParameter) {
            new ApiRequest<>(PARENT_API_REQ_MY_SELECTED, apiListener).request((ParentMainCommonParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentMainMyAppParameter) {
            // There is no table or fallback that maps types to endpoints, so a new builder class
            // is sent only once a branch is added for it here, and for a returned response a
            // branch in dispatchSync as well.
            new ApiRequest<>(PARENT_API_REQ_MY_APP, apiListener).request((ParentMainMyAppParameter) paramBuilder);
        }
    }

    /**
     * Runs the request on the calling thread; returns null for types without a synchronous endpoint.
     */
    public static void request(ParamBuilder paramBuilder, ApiListener apiListener) {
        // Hands the builder and listener to dispatch unchanged, so routing, the request overload
        // chosen and the silent no-op for unmatched types are exactly those of dispatch.
        dispatch(paramBuilder, apiListener);
    }

    /**
     * Covers a smaller set of types than dispatch. It builds each ApiRequest from the endpoint
     * alone, with no listener, and returns whatever synchronizedRequest returns. The first
     * matching branch wins, as in dispatch. The result is null for a null builder and for any type
     * without a branch here, including most types dispatch handles, so callers must check for null
     * before reading the response.
     */
    public static ApiResponse dispatchSync(ParamBuilder paramBuilder) {
        // NotificationListParameter, AnnouncementListParameter, CheckUserParameter and
        // ParentTalkMessageApiParameter have no branch in dispatch. This method is their only
        // route through the class.
        if (paramBuilder instanceof NotificationListParameter) {
            return new ApiRequest<>(API_REQ_POST_NOTIFY_LIST).synchronizedRequest((NotificationListParameter) paramBuilder);
        } else if (paramBuilder instanceof AnnouncementListParameter) {
            return new ApiRequest<>(API_REQ_POST_ANNOUNCEMENT_DETAIL).synchronizedRequest((AnnouncementListParameter) paramBuilder);
        } else if (paramBuilder instanceof CheckUserParameter) {
            return new ApiRequest<>(API_REQ_POST_ANNOUNCE_ALL_LIST).synchronizedRequest((CheckUserParameter) paramBuilder);
        } else if (paramBuilder instanceof ParentTalkMessageApiParameter) {
            return new ApiRequest<>(API_REQ_POST_MESSAGE_PARENTCHATLIST).synchronizedRequest((ParentTalkMessageApiParameter) paramBuilder);
        } else if (paramBuilder instanceof HomeworkListApiParameter) {
            return new ApiRequest<>(API_REQ_POST_BABY_NOTIFY_LSIT).synchronizedRequest((HomeworkListApiParameter) paramBuilder);
        } else if (paramBuilder instanceof MessageListRequest) {
            // Written with the ApiRequest2 prefix although the static import already brings the
            // constant in; both spellings name the same field. This endpoint differs from the
            // count endpoint dispatch uses for the same MessageListRequest type.
            return new ApiRequest<>(ApiRequest2.API_REQ_POST_HOMEWORK_TRENDS).synchronizedRequest((MessageListRequest) paramBuilder);
        } else if (paramBuilder instanceof SubjectBookRequest) {
            return new ApiRequest<>(ApiRequest2.API_REQUEST_POST_LISTEN_BOOK).synchronizedRequest((SubjectBookRequest) paramBuilder);
        } else if (paramBuilder instanceof ParentOfficialStartTimeParameter) {
            // Same endpoint as the ParentOfficialStartTimeParameter branch in dispatch.
            // synchronizedRequest takes no flag, so that branch's false argument does not apply on
            // this path.
            return new ApiRequest<>(API_REQ_POST_LOAD_ARTICLE).synchronizedRequest((ParentOfficialStartTimeParameter) paramBuilder);
        } else if (paramBuilder instanceof SubjectParam) {
            // SubjectParam and BookIdRequestParams from the pointread data package have branches
            // only here, so dispatch sends nothing for them.
            return new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_DETAIL).synchronizedRequest((SubjectParam) paramBuilder);
        } else if (paramBuilder instanceof BookIdRequestParams) {
            return new ApiRequest<>(API_REQUEST_POST_SELFSTUDY_WORD_LIST).synchronizedRequest((BookIdRequestParams) paramBuilder);
        } else if (paramBuilder instanceof NewsRecommendRequestParams) {
            // The three news list and search builders are routed only by this method. Their
            // results come back as the returned ApiResponse rather than through a listener.
            return new ApiRequest<>(API_REQUEST_POST_NEWS_RECOMMEND_LIST).synchronizedRequest((NewsRecommendRequestParams) paramBuilder);
        } else if (paramBuilder instanceof NewsTagPageRequestParams) {
            return new ApiRequest<>(API_REQUEST_POST_NEWS_TAB_LIST).synchronizedRequest((NewsTagPageRequestParams) paramBuilder);
        } else if (paramBuilder instanceof NewsSearchRequestParams) {
            return new ApiRequest<>(API_REQUEST_POST_NEWS_SEARCH_RESULT).synchronizedRequest((NewsSearchRequestParams) paramBuilder);
        } else if (paramBuilder instanceof BookDetailParam) {
            // Maps to the same constant as the BookDetailParam branch in dispatch.
            return new ApiRequest<>(API_REQUEST_POINTREAD_PAY_BOOK_DETAIL).synchronizedRequest((BookDetailParam) paramBuilder);
        } else if (paramBuilder instanceof GroupCreateParameter) {
            // Same endpoint as the GroupCreateParameter branch in dispatch.
            return new ApiRequest<>(PARENT_API_REQ_HOMEWORK_DYNAMIC).synchronizedRequest((GroupCreateParameter) paramBuilder);

        }
        // Reached when no branch matched. A null builder also lands here, since instanceof is
        // false for null.
        return null;
    }
}
