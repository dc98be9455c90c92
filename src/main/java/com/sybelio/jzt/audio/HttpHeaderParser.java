/*
 * Turns a JSON object string of HTTP headers into a map and passes it to PlayerManager.setHeaders,
 * together with the name of any user-agent key. Empty input or invalid JSON leads to no setHeaders
 * call.
 */
package com.sybelio.jzt.audio;

import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHeaderParser {

	public static void parseHeaders(String headers){
		Map<String, String> headersMap = new HashMap<String, String>();
		if (!StringUtils.isEmpty(headers)) {
			try {	
				 JSONObject json = new JSONObject(headers);
				 Iterator<String> iterator = json.keys();
				 String key ="";
				 String userAgentKey="";
				 String value ="";
				 boolean hasHost = false;
				 while(iterator.hasNext()){
					 key = iterator.next();
					 value = json.getString(key);
					 // user-agent is matched case-insensitively and kept out of the map; only its
					 // key as written, such as "User-Agent", is passed on, not its value.
					 if(StringUtils.isEmpty(key) || !key.toLowerCase().equals("user-agent")){
						 headersMap.put(key, value);
					 }else{
						 userAgentKey = key;
					 }
					 // Host is detected case-insensitively, so a "host" key also prevents the
					 // default entry below.
					 if(!(StringUtils.isEmpty(key) || StringUtils.isEmpty(key)) && key.toLowerCase().equals("host") && !hasHost){
						 hasHost = true;
					 }
				 }
				 // Without a host header, the map gets a default host entry.
				 if(!hasHost){
					 headersMap.put("Host", "v.media.example");
				 }
				PlayerManager.setHeaders(userAgentKey, headersMap);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
