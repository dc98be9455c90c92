/*
 * Builds download URLs and request signatures. build chooses an endpoint from the file type and
 * from whether a current version is set, and appends a signed query string from buildQueryString
 * where one is needed. Every signature sorts "name=value" strings, joins them, adds a suffix and
 * passes the result to the FlippedjxbApi service's c32. signRequest and signEncodedRequest sign
 * xUtils RequestParams. The first joins the raw pairs with no separator and adds the secret key;
 * the second URL-encodes and filters the pairs, joins them with '&' and adds the device name.
 */
package com.galveren.flippedjxb.sdk.stats;

import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.api.UserSession;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.bean.DownloadParameter;
import com.galveren.flippedjxb.sdk.data.FileType;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.log4j.Logger;

public class DownloadPathBuilder {
    /**
     * With no current version, DICT and GRAMMERS get fixed, unsigned paths, while the seven
     * content types get the signed offline-data query. Any non-empty version uses the update
     * endpoint whatever the type. A type not listed in the switch returns the bare base URL.
     */
    public static String build(String userEid, DownloadParameter parameter) {
        String path = AppConfig.getInstance().getApiBaseUrl();
        if (TextUtils.isEmpty(parameter.getCurrVersion())) {
            switch (parameter.getFileType()) {
                case DICT:
                    path += "api/v1/downloads/dict";
                    break;
                case BOOK:
                case AUDIO:
                case MP4:
                case PDF:
                case TEXT:
                case VOICE:
                case WORD:
                    path += "api/v1/offline/data?" + buildQueryString(userEid, parameter);
                    break;
                case GRAMMERS:
                    //语法文件
                    path += "api/v1/downloads/grammers?category=jh";
                    break;
            }
        } else {
            path += "api/v1/offline/update?" + buildQueryString(userEid, parameter);
        }
        Logger.getLogger("[下载地址url:]").debug(path);

        return path;
    }

    /**
     * Example for a BOOK with id "ABC01" on a phone:
     * "app_id=<sdk>&id=ABC&device_type=mobile&device=<code>&timestamp=<secs>&type=book&sign=<c32
     * result>". There is no module parameter for books.
     */
    private static String buildQueryString(String userEid, DownloadParameter parameter) {
        String queryStr = "";

        ArrayList<String> params = new ArrayList<String>();
        params.add("app_id=" + AppConfig.getInstance().getSdkName());
        // Drops the last two characters of the book id, matching the trimmed id used in the local
        // DownloadInfo fileName keys.
        params.add("id=" + parameter.getBookID().substring(0, parameter.getBookID().length() - 2));
        if (AppConfig.getInstance().isPad()) {
            params.add("device_type=pad");
        } else {
            params.add("device_type=mobile");
        }
        params.add("device=" + AppConfig.getInstance().getDeviceCode());
        // user_eid is sent only when the session user has a third-party id and userEid is
        // non-empty.
        if (!TextUtils.isEmpty(UserSession.getUser().getThirdID()) && !TextUtils.isEmpty(userEid)) {
            params.add("user_eid=" + userEid);
        }
        // Whole seconds, not milliseconds.
        params.add("timestamp=" + System.currentTimeMillis() / 1000);

        if (parameter.getFileType().value() != FileType.BOOK.value()) {
            params.add("module=" + parameter.getModuleName());
        }
        // DICT and GRAMMERS never reach this switch from build, and they add no type parameter.
        switch (parameter.getFileType()) {
            case BOOK:
                params.add("type=book");
                break;
            case TEXT:
                params.add("type=text");
                break;
            case VOICE:
                params.add("type=voice");
                break;
            case AUDIO:
                params.add("type=audio");
                break;
            case MP4:
                params.add("type=mp4");
                break;
            case PDF:
                params.add("type=pdf");
                break;
            case WORD:
                params.add("type=word");
                break;
        }

        // Every parameter is followed by '&', so the signature can be appended last without a
        // leading separator.
        for (String param : params) {
            queryStr += param + "&";
        }
        // The signing call sorts the list in place, but only after the query string is built. The
        // URL therefore keeps insertion order, while the signature covers the sorted order.
        queryStr += "sign=" + signConcatenated(params);
        // Runs of whitespace anywhere in the query, including values, become %20. The signature
        // was computed over the original, unreplaced text.
        queryStr = queryStr.replaceAll("\\s+", "%20");
        return queryStr;
    }

    /**
     * Example: ["b=2","a=1"] is sorted and concatenated as "a=1b=2" plus the secret key, with no
     * separators, before c32. The sort mutates the caller's list.
     */
    private static String signConcatenated(ArrayList<String> params) {
        StringBuffer signBuffer = new StringBuffer();

        Collections.sort(params);
        for (String param : params) {
            signBuffer.append(param);
        }
        String source = signBuffer.toString() + AppConfig.getInstance().getSecretKey();
        return SDKClient.getService(FlippedjxbApi.class).c32(source);
    }

    /**
     * Example: ["b=2","a=1"] becomes "a=1&b=2" followed directly by the device name. An empty list
     * signs the device name alone.
     */
    private static String signJoined(List<String> params) {
        String sign = "";
        Collections.sort(params);
        for (int i = 0; i < params.size(); i++) {
            if (i == 0) {
                sign = params.get(i);
            } else {
                sign = sign + "&" + params.get(i);
            }
        }
        sign += AppConfig.getInstance().getDeviceName();
        return SDKClient.getService(FlippedjxbApi.class).c32(sign);
    }

    /**
     * Query-string pairs and body pairs are merged into one list. Their order does not matter
     * because signConcatenated sorts the list. Values are inserted without encoding, and a null
     * value becomes the text "null".
     */
    public static String signRequest(RequestParams requestParams) {
        List<NameValuePair> bodyParams = requestParams.getQueryStringParams();
        ArrayList<String> params = new ArrayList<>();
        if (bodyParams != null && bodyParams.size() > 0) {
            for (NameValuePair param : bodyParams) {
                params.add(param.getName() + "=" + param.getValue());
            }
        }

        bodyParams = requestParams.getBodyParams();
        if (bodyParams != null && bodyParams.size() > 0) {
            for (NameValuePair param : bodyParams) {
                params.add(param.getName() + "=" + param.getValue());
            }
        }

        return signConcatenated(params);
    }

    public static String signEncodedRequest(RequestParams requestParams) {
        List<NameValuePair> bodyParams = requestParams.getQueryStringParams();
        ArrayList<String> params = new ArrayList<>();
        try {
            if (bodyParams != null && bodyParams.size() > 0) {
                for (NameValuePair param : bodyParams) {
                    // Names containing "auth" or "token" and empty values are left out. The whole
                    // "name=value" pair is encoded, so '=' becomes %3D, and the '+' that
                    // URLEncoder uses for spaces is replaced by %20.
                    if (!param.getName().contains("auth") && !param.getName().contains("token") && !TextUtils.isEmpty(param.getValue())) {
                        String encodeParam = URLEncoder.encode(param.getName() + "=" + param.getValue(), "UTF-8");
                        encodeParam = encodeParam.replaceAll("\\+", "%20");
                        params.add(encodeParam);
                    }
                }
            }
            bodyParams = requestParams.getBodyParams();
            if (bodyParams != null && bodyParams.size() > 0) {
                for (NameValuePair param : bodyParams) {
                    if (!param.getName().contains("auth") && !param.getName().contains("token") && !TextUtils.isEmpty(param.getValue())) {
                        String encodeParam = URLEncoder.encode(param.getName() + "=" + param.getValue(), "UTF-8");
                        encodeParam = encodeParam.replaceAll("\\+", "%20");
                        params.add(encodeParam);
                    }
                }
            }
        } catch (Exception e) {
        }

        // If encoding throws, the catch above is empty and the signature covers only the pairs
        // added before the failure.
        return signJoined(params);
    }

}
