package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class VedioPlayState implements Serializable {
    public String url;
    /** init, start, paused, playing, ended, error or unload. */
    public String state;
    /** Seconds. */
    public int position;
    public int duration;

    public VedioPlayState() {
    }

    public VedioPlayState(String state, int position, int duration) {
        this.state = state;
        this.position = position;
        this.duration = duration;
    }
}
