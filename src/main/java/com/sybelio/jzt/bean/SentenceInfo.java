package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class SentenceInfo implements Serializable {
    private String entext;
    private String wave_uri;
    public String sentence_id;

    public String getEntext() {
        return entext;
    }

    public String getWave_uri() {
        return wave_uri;
    }
}
