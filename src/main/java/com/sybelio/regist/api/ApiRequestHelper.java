/*
 * Picks the request type for a parameter object from its runtime class, then creates and sends a
 * fresh ApiRequest with the given listener, so calls share no state. The response generic is only
 * a compile-time label, because the parser comes from ResponseFactory for the chosen request type.
 */
package com.sybelio.regist.api;

import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ParamBuilder;

public class ApiRequestHelper {
    /**
     * A null parameter, or one of any other class, matches no branch, so nothing is sent and the
     * listener is never called.
     */
    public static void sendRequest(ParamBuilder param, ApiResultListener listener) {
        // Each parameter class shown implements ParamBuilder directly, so the order of these
        // checks does not change which branch runs.
        if (param instanceof ClazzInfoCheckParameter) {
            ApiRequest<ClazzInfoCheckParameter, ClazzInfoResponseData> req = new ApiRequest<ClazzInfoCheckParameter, ClazzInfoResponseData>(
                    ApiRequestType.API_REQ_STUDENT_CLAZZ_CHECK_CLASSINFO, listener);
            req.request((ClazzInfoCheckParameter) param);
        } else if (param instanceof DuplicateNameCheckParameter) {
            ApiRequest<DuplicateNameCheckParameter, DuplicateNameResponseData> req = new ApiRequest<DuplicateNameCheckParameter, DuplicateNameResponseData>(
                    ApiRequestType.API_REQ_CHECK_DULICATENAME, listener);
            req.request((DuplicateNameCheckParameter) param);
        } else if (param instanceof MobileBindCheckParameter) {
            ApiRequest<MobileBindCheckParameter, MobileBindCheckResponseData> req = new ApiRequest<MobileBindCheckParameter, MobileBindCheckResponseData>(
                    ApiRequestType.API_REQ_MOBILE_BIND_CHECK, listener);
            req.request((MobileBindCheckParameter) param);
        } else if (param instanceof RegisterCodeParameter) {
            ApiRequest<RegisterCodeParameter, BaseResponseData> req = new ApiRequest<RegisterCodeParameter, BaseResponseData>(
                    ApiRequestType.API_REQ_POST_REGISTER_CODE, listener);
            req.request((RegisterCodeParameter) param);
        } else if (param instanceof RegisterPasswordParameter) {
            ApiRequest<RegisterPasswordParameter, RegisterResponseData> req = new ApiRequest<RegisterPasswordParameter, RegisterResponseData>(
                    ApiRequestType.API_REQ_POST_REGISTER_PWD, listener);
            req.request((RegisterPasswordParameter) param);
        } else if (param instanceof ClazzJoinParameter) {
            // Joining a class reuses DuplicateNameResponseData as its response type.
            ApiRequest<ClazzJoinParameter, DuplicateNameResponseData> req = new ApiRequest<ClazzJoinParameter, DuplicateNameResponseData>(
                    ApiRequestType.API_REQ_STUDENT_CLAZZ_JOIN_CLAZZ, listener);
            req.request((ClazzJoinParameter) param);
        } else if (param instanceof ImgDomainParameter) {
            ApiRequest<ImgDomainParameter, ImgDomainResponseData> req = new ApiRequest<ImgDomainParameter, ImgDomainResponseData>(
                    ApiRequestType.API_REQ_POST_GET_IMG_DOMAIN, listener);
            req.request((ImgDomainParameter) param);
        } else if (param instanceof EvaluateParameter) {
            ApiRequest<EvaluateParameter, BaseResponseData> req = new ApiRequest<EvaluateParameter, BaseResponseData>(
                    ApiRequestType.API_REQ_POST_GET_EVALUATE_URL, listener);
            // Only the evaluation call names an HTTP method, GET, and uses the three-argument
            // request. Every other branch goes through request(P), which records the parameter.
            req.request((EvaluateParameter) param, true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
        }
    }

    public static BaseResponseData createResponseData(ParamBuilder param) {
        return null;
    }

}
