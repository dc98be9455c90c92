/*
 * Builds parameters for one question in a lesson, adding the selected child's id and, when any are
 * given, a list of video ids.
 */
package com.sybelio.ai.api;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

import java.util.List;

public class VideoRequest implements ParamBuilder {
    private String qid;
    private String lessonId;
    private List<String> videoIds;

    public VideoRequest(String qid, String lessonId, List<String> videoIds) {
        this.qid = qid;
        this.lessonId = lessonId;
        this.videoIds = videoIds;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        String userId = UserInfoManager.getInstance().getSelectedChildUserId();
        params.put("sid",new ParamMap.ParamValue(userId));
        params.put("qid",new ParamMap.ParamValue(qid));
        params.put("lessonId",new ParamMap.ParamValue(lessonId));
        // A null or empty list leaves out the "video" key instead of sending an empty string.
        if (videoIds != null && videoIds.size() >0) {
            StringBuffer buffer = new StringBuffer();
            for (int i =0;i<videoIds.size();i++){
                buffer.append(videoIds.get(i));
                // The comma goes between items only, so ["a","b","c"] becomes "a,b,c" with no
                // trailing separator.
                if(i != videoIds.size() - 1) {
                    buffer.append(",");
                }
            }
            params.put("video",new ParamMap.ParamValue(buffer.toString()));
        }
        return params;
    }
}
