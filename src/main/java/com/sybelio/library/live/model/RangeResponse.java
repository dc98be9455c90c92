package com.sybelio.library.live.model;

import java.util.List;

public class RangeResponse {
    public int total;
    /** Microphone level 0-255 of the volume event. */
    public int volume;

    public List<Range> items;
}
