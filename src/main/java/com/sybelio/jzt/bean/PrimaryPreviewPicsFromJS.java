package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class PrimaryPreviewPicsFromJS implements Serializable {
    private List<PrimaryPreviewPicsFromJS.PreviewPic> pics;
    private int index;

    public List<PrimaryPreviewPicsFromJS.PreviewPic> getPics() {
        return pics;
    }

    public int getIndex() {
        return index;
    }

    public static class PreviewPic implements Serializable {
        private String url;
        private String title;
        private String desc;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
