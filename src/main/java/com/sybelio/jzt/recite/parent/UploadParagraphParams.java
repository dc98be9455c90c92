/*
 * Assembles upload parameters for a paragraph. They hold string pairs for the paragraph id, md5,
 * sid and duration, a fixed app key from ServerConfig, an optional session key, and the file at
 * the given path under the name file.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.download.UploadResourceParams;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.takeimage.UploadFileInfo;
import com.sybelio.network.request.UploadParamsProvider;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class UploadParagraphParams implements UploadParamsProvider {
    private String paragraphId;
    private String md5;
    private String sid;
    private String duration;
    private String filePath;
    private UploadFileInfo uploadImage;

    public UploadParagraphParams(String paragraphId, String md5, String sid, String duration, String filePath) {
        this.paragraphId = paragraphId;
        this.md5 = md5;
        this.sid = sid;
        this.duration = duration;
        this.filePath = filePath;
    }

    @Override
    public UploadResourceParams getUploadParams() {
        UploadResourceParams uploadParam = new UploadResourceParams();
        uploadParam.addStringPair("paragraph_id", paragraphId);
        uploadParam.addStringPair("md5", md5);
        uploadParam.addStringPair("sid", sid);
        uploadParam.addStringPair("duration", duration);
        uploadParam.addStringPair("app_key", ServerConfig.APP_NAME_SETTING);
        // The login session key is read when the parameters are built and added only when
        // non-empty, so an unset key leaves the pair out instead of sending a blank value.
        String sessionKey = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");
        if (!StringUtils.isEmpty(sessionKey)) {
            uploadParam.addStringPair("session_key", sessionKey);
        }
        // The path is passed on as given; this method does not check that the file exists.
        uploadParam.addFilePair("file", filePath);
        return uploadParam;
    }

}
