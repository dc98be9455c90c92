/*
 * Builds the form for a multi-file upload. Extra fields arrive as one JSON object and are
 * flattened into string pairs first. The app key, file info, activity and optional session key are
 * added after them, and then every path in the list is attached as a file part.
 */
package com.sybelio.dub.upload;

import com.google.gson.ToNumberPolicy;
import com.sybelio.config.AppConfig;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.network.request.UploadParamsProvider;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 多文件上传接口
 *
 */
public class MultiFileUploadParams implements UploadParamsProvider {
    private List<String> files;
    private String extraParamsJson;
    private String fileType;// 文件类型
    private String fileInfo;
    private String activity;
    
    /**
     * The list and type set in the first two assignments are both replaced by the arguments. The
     * caller's own list object is therefore kept, and changes the caller makes to it show up in
     * the next getUploadParams call.
     */
    public MultiFileUploadParams(String extraParamsJson,List<String> files, String fileInfo,String fileType,String activity) {
	this.files = new ArrayList<String>();
	this.fileType = MediaFile.TYPE_AUDIO;
	this.extraParamsJson = extraParamsJson;
	this.files = files;
	this.fileInfo = fileInfo;
	this.fileType = fileType;
	this.activity = activity;
    }
    
    @Override
    public UploadResourceParams getUploadParams() {
	
	UploadResourceParams params = new UploadResourceParams();
	
	if(!StringUtils.isEmpty(extraParamsJson))
	{
	    // Every top-level key of the extra JSON becomes a string field; numbers are read as
	    // written, so 3 is sent as "3".
	    final Map<?, ?> map = JsonUtils.getGson().newBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()
		    .fromJson(extraParamsJson, Map.class);
	    // Nested objects or arrays become text through String.valueOf on the parsed value, not
	    // through JSON serialization.
	    final Set<? extends Map.Entry<?, ?>> entrySet = map.entrySet();
	    for (Map.Entry<?, ?> entry : entrySet) {
		params.addStringPair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
	    }
	}
	  
	// These pairs are added after the extra JSON fields, so they come later in the form whenever a
	// key repeats.
	params.addStringPair("app_key", AppConfig.getAppId()); 
	params.addStringPair("file_info", fileInfo);
	params.addStringPair("activity", activity);
	String sessionKey = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");
	if (!StringUtils.isEmpty(sessionKey)) {
	     params.addStringPair("session_key",  sessionKey);
	}
	// Each path goes under the same field name "files", so the server receives one repeated part
	// per entry, and an empty list sends no file.
	for(int i = 0 ; i < files.size() ; i++){
	    params.addFilePair("files", files.get(i)); 
	}
	
	return params;
    }

}
