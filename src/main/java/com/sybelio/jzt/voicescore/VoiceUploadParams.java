/*
 * Builds the form for one voice upload: the file info text, the app key from ServerConfig, the
 * stored login session key when there is one, and the recording file under "file". The upload
 * request calls getUploadParams when it sends.
 */
package com.sybelio.jzt.voicescore;

import com.sybelio.download.UploadResourceParams;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.request.UploadParamsProvider;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class VoiceUploadParams implements UploadParamsProvider {

	private String fileInfo;

	private String filePath;

	public VoiceUploadParams(String fileInfo, String filePath) {
		this.fileInfo = fileInfo;
		this.filePath = filePath;
	}

	@Override
	public UploadResourceParams getUploadParams() {
		UploadResourceParams paramsInfo = new UploadResourceParams();
		paramsInfo.addStringPair("file_info", fileInfo);
		paramsInfo.addStringPair("app_key", ServerConfig.APP_NAME_SETTING);
		String sessionKey = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");
		// The session key is sent only when the stored value is non-empty; otherwise the form has
		// no "session_key" field at all.
		if (!StringUtils.isEmpty(sessionKey)) {
			paramsInfo.addStringPair("session_key", sessionKey);
		}
		paramsInfo.addFilePair("file", filePath);
		return paramsInfo;
	}

}
