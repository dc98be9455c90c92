/*
 * Service callback giving the request parameters in insertion order, as a LinkedHashMap, together
 * with the raw response, or else an error code and message.
 */
package com.galveren.flippedjxb.sdk.Listener;

import java.util.LinkedHashMap;

/**
 * 服务回调
 */
public interface UseModuleListener {
    void onUseModuleString(LinkedHashMap<String, String> reqParams, String responseString);

    void onError(int errorcode, String message);
}
