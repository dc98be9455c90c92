/*
 * Builds the parameters for publishing a dubbing: its id, the video address, the session value and
 * a publish flag.
 */
package com.sybelio.dub.api2;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class DubbingPublishRequest implements ParamBuilder {

    /**
     * The two flag values named by this class, 0 and 1.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON  = 1;

    private String dubbingId = "";
    private String videoUrl = "";
    private String sid = "";
    private int isPublish = 0;

    public DubbingPublishRequest(String dubbingId, String videoUrl, String sid, int isPublish) {
        this.dubbingId = dubbingId;
        this.videoUrl = videoUrl;
        this.sid = sid;
        this.isPublish = isPublish;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("dubbing_id", new ParamMap.ParamValue(dubbingId, true));
        params.put("video_url", new ParamMap.ParamValue(videoUrl, true));
        params.put("sid", new ParamMap.ParamValue(sid, true));
        // The flag is sent as its decimal text, so STATE_ON goes out as "1" and STATE_OFF as "0".
        params.put("dubbing_is_publish", new ParamMap.ParamValue(isPublish + "", true));
        return params;
    }

}
