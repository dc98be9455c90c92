/*
 * Builds the form fields and file parts for one upload request. getUploadParams first flattens the
 * optional extraParams JSON object into string pairs. It then adds app_key, file_info, activity
 * (audio only) and the saved login session if one exists. Last, it adds one "files" part for each
 * path, in that order.
 */
package com.sybelio.jzt.activity.takeimage;

import com.google.gson.ToNumberPolicy;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.request.UploadParamsProvider;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadRequestParams implements UploadParamsProvider {
    private String extraParams;
    private List<String> files = new ArrayList<String>();
    private String fileInfo;
    private String activity;

    private String fileType = UploadFile.TYPE_IMAGE;

    /**
     * The list is stored by reference, so later changes made by the caller show up in
     * getUploadParams, and a null list makes it throw when it loops over the files.
     */
    public UploadRequestParams(String extra_params, List<String> files, String file_info, String fileFormart) {
        this.extraParams = extra_params;
        this.files = files;
        this.fileInfo = file_info;

        this.fileType = fileFormart;
    }

    /**
     * Only this form sets activity, which getUploadParams sends only when the type is TYPE_AUDIO;
     * with the other constructor activity stays null.
     */
    public UploadRequestParams(String extra_params, List<String> files, String file_info, String fileFormart, String activity) {
        this.extraParams = extra_params;
        this.files = files;
        this.fileInfo = file_info;

        this.fileType = fileFormart;
        this.activity = activity;
    }

    @Override
    public UploadResourceParams getUploadParams() {
        UploadResourceParams params = new UploadResourceParams();
        if (!StringUtils.isEmpty(extraParams)) {
            // extraParams must be a JSON object. Numbers are read as written, so a value of 3 is
            // sent as "3".
            Map<?, ?> map = JsonUtils.getGson().newBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()
                    .fromJson(extraParams, Map.class);

            // Keys and values pass through String.valueOf, so a nested object or array is sent as
            // its Java toString text rather than as JSON.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                params.addStringPair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // These fixed pairs are added after the extra ones every time, whatever extraParams
        // contained.
        params.addStringPair("app_key", ServerConfig.APP_NAME_SETTING);
        params.addStringPair("file_info", fileInfo);

        if (StringUtils.isEqual(UploadFile.TYPE_AUDIO, fileType)) {
            params.addStringPair("activity", activity);
        }

        // Read from the "shared_preferences_set" store; an empty or missing value leaves
        // session_key out of the request entirely.
        String session = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");
        if (!StringUtils.isEmpty(session)) {
            params.addStringPair("session_key", session);
        }

        // Each path becomes its own part under the same name "files"; an empty list adds no file
        // parts.
        for (int i = 0; i < files.size(); i++) {
            params.addFilePair("files", files.get(i));
        }

        return params;
    }
}
