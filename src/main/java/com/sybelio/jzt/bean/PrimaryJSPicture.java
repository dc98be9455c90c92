package com.sybelio.jzt.bean;

import java.io.Serializable;

/**
 * An uploaded picture as handed back to a page: id, address and thumbnail address.
 */
public class PrimaryJSPicture implements Serializable {
    private String id;
    private String url;
    private String thumb_url;

    public PrimaryJSPicture(String id, String url, String thumbUrl) {
        this.id = id;
        this.url = url;
        this.thumb_url = thumbUrl;
    }
}
