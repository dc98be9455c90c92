/*
 * SDK-wide callback that receives a module's request parameters with its raw response string, and
 * status messages with an untyped payload.
 */
package com.galveren.flippedjxb.sdk.Listener;

import java.util.HashMap;

/**
 * 系统回调
 */

public interface SystemListener {
    void onUseModuleString(HashMap<String, String> reqParams, String responseString);
    void onMessage(int status,Object obj);

}
