package com.sybelio.jzt.bean;

import java.io.Serializable;

/**
 * An uploaded recording as handed back to a page: id, address and length.
 */
public class PrimaryJSVoice implements Serializable {
    private String id;
    private String url;
    private long duration;

    public PrimaryJSVoice(String id, String url, long duration) {
        this.id = id;
        this.url = url;
        this.duration = duration;
    }
}
