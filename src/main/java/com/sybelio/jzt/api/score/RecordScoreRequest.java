/*
 * Builds the parameter map for recording one score: which unit, picture-listen item and sentence
 * it belongs to, the score itself, the URL of the recorded audio and the recording time. All
 * values come from the constructor and are sent under snake_case keys.
 */
package com.sybelio.jzt.api.score;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class RecordScoreRequest implements ParamBuilder {
    private String sid;
    private String unitId;
    private String picListenId;
    private String sentenceId;
    private String score;
    private String recordAudioUrl;
    /**
     * This is the only numeric field, and it is turned into text when the map is built.
     */
    private int recordTime;

    /**
     * The seven arguments are all positional, and six of them are Strings, so swapping two of them
     * compiles but sends wrong values.
     */
    public RecordScoreRequest(String sid, String unitId, String picListenId, String sentenceId, String score,
            String recordAudioUrl, int recordTime) {
        this.sid = sid;
        this.unitId = unitId;
        this.picListenId = picListenId;
        this.sentenceId = sentenceId;
        this.score = score;
        this.recordAudioUrl = recordAudioUrl;
        this.recordTime = recordTime;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap dataPostParams = new ParamMap();
        dataPostParams.put("sid", new ParamValue(sid, true));
        dataPostParams.put("unit_id", new ParamValue(unitId, true));
        dataPostParams.put("pic_listen_id", new ParamValue(picListenId, true));
        dataPostParams.put("sentence_id", new ParamValue(sentenceId, true));
        // score is already a String and is sent as given, with no formatting or range check here.
        dataPostParams.put("score", new ParamValue(score, true));
        dataPostParams.put("record_audio_url", new ParamValue(recordAudioUrl, true));
        // Concatenating with an empty string gives the decimal text, so 15 is sent as "15".
        dataPostParams.put("record_time", new ParamValue(recordTime + "", true));
        return dataPostParams;
    }

}
