package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a page's recording upload: the voice id and its recordings.
 */
public class PrimaryCallBackJSVoiceItem implements Serializable {
    private String id;
    private List<PrimaryJSVoice> voices;

    public PrimaryCallBackJSVoiceItem(String id, List<PrimaryJSVoice> voices) {
        this.id = id;
        this.voices = voices;
    }
}
