package com.sybelio.jzt.bean;

import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One page of system notifications, filled by Gson.
 */
public class BabyNotifyData implements Serializable {
    private List<SystemNotifyItem> message_list;

    public static BabyNotifyData parseRawData(String rawData) {
        if (StringUtils.isEmpty(rawData)) {
            return null;
        }
        return GsonHolder.getGson().fromJson(rawData, BabyNotifyData.class);
    }

    public List<SystemNotifyItem> getMessage_list() {
        return message_list;
    }

    public static class SystemNotifyItem implements Serializable {
        private String createTime;
        private String action;
        private String linkUrl;
        private String id;
        private String type;
        private String shareContent;
        private String shareType;
        private String shareUrl;
        private String imageUrl;
        private String tagTypeImageUrl;
        private String tag;
        private String tagColor;
        private boolean is_top;
        private String style;
        private String operatorName;
        private String title;
        private String comment;
        private String newsTitle;
        private String headImg;
        private String content;
        private String senderName;

        public String getCreateTime() {
            return createTime;
        }

        public String getAction() {
            return action;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareType() {
            return shareType;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTagTypeImageUrl() {
            return tagTypeImageUrl;
        }

        public String getTag() {
            return tag;
        }

        public String getTagColor() {
            return tagColor;
        }

        public boolean is_top() {
            return is_top;
        }

        public String getStyle() {
            return style;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getTitle() {
            return title;
        }

        public String getComment() {
            return comment;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getContent() {
            return content;
        }

        public String getSenderName() {
            return senderName;
        }
    }
}
