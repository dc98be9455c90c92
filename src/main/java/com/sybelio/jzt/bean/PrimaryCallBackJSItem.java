package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a page's picture upload: the upload's id and its pictures.
 */
public class PrimaryCallBackJSItem implements Serializable {
    private String id;
    private List<PrimaryJSPicture> pictures;

    public PrimaryCallBackJSItem(String id, List<PrimaryJSPicture> pictures) {
        this.id = id;
        this.pictures = pictures;
    }
}
