package com.sybelio.library.live.model;

import java.util.List;

public class RangeResponse {
    public int total;

    public List<Range> items;
}
