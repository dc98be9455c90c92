package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentArticleInfo implements Serializable {
    private String imgUrl;
    private String articleTitle;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getArticleTitle() {
        return articleTitle;
    }
}
