package com.sybelio.jzt.bean;

import java.io.Serializable;

/**
 * Payment state of an order, filled by Gson.
 */
public class WXOrderResult implements Serializable {
    private boolean isPay;
    private String type;
    private String url;
    private String content;

    public boolean getIsPay() {
        return isPay;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
