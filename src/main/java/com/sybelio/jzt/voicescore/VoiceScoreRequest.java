/*
 * Supplies host, cookies and flags for uploading a voice recording to the score endpoint through
 * the shared UploadResourceRequest. uploadVoice passes an instance of this class, the endpoint
 * path, the observer and the upload parameters to getUploadResource in one call.
 */
package com.sybelio.jzt.voicescore;

import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResourceRequest;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.CookieHelper;

public class VoiceScoreRequest implements UploadResourceRequest.BaseInfoRequest {
	/**
	 * Ends in ".vpage", the suffix that OfflineResourceLoader refuses to serve from its local
	 * directory.
	 */
	public static final String SCORE_PATH = "/v1/student/voice/score.vpage";

	public static void uploadVoice(VoiceUploadParams voiceUploadParams, GetResourcesObserver observer) {
		UploadResourceRequest mUploadResourceRequest = UploadResourceRequest.getInstance();
		mUploadResourceRequest.getUploadResource(new VoiceScoreRequest(), SCORE_PATH, observer, voiceUploadParams);
	}

	@Override
	public String getSecretKey() {
		return "";
	}

	@Override
	public String getBaseHost() {
		return ServerConfig.API_BASE_URL;
	}

	@Override
	public String getCookies() {
		// Cookies are taken for the same base URL that getBaseHost returns, so both values must
		// change together.
		return CookieHelper.getCookieByUrl(ServerConfig.API_BASE_URL);
	}

	@Override
	public boolean ifNeedAnd() {
		return false;
	}
}
