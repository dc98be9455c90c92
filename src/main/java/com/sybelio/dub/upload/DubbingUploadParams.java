/*
 * Builds the multipart form for uploading one dubbing file, carrying the app key, homework and
 * dubbing ids, the stored login session when present, and the file itself under the field "file".
 */
package com.sybelio.dub.upload;

import com.sybelio.config.AppConfig;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.network.request.UploadParamsProvider;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class DubbingUploadParams implements UploadParamsProvider {
    private String homeworkId;
    private String dubbingId;
    private String filePath;
    
    /**
     * The argument order is file path, then dubbing id, then homework id, which differs from the
     * field order.
     */
    public DubbingUploadParams(String filePath,String dubbingId, String homeworkId) {
	this.homeworkId = homeworkId;
	this.dubbingId = dubbingId;
	this.filePath = filePath;
    }
    
    @Override
    public UploadResourceParams getUploadParams() {
	UploadResourceParams params = new UploadResourceParams();
	
	params.addStringPair("app_key", AppConfig.getAppId());
	params.addStringPair("homework_id",  homeworkId);
	params.addStringPair("dubbing_id", dubbingId);
	// An empty default means no session is stored, and the session_key field is then left out
	// rather than sent blank.
	String sessionKey = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");
	if (!StringUtils.isEmpty(sessionKey)) {
	     params.addStringPair("session_key",  sessionKey);
	}
	
	params.addFilePair("file", filePath); 
	
	return params;
    }

}
