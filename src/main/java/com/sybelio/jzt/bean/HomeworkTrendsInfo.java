package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Homework trends of the selected child, filled by Gson: one list entry per card.
 */
public class HomeworkTrendsInfo implements Serializable {
    private List<HomeworkItemList> list;

    public List<HomeworkItemList> getList() {
        return list;
    }

    public static class HomeworkItemList implements Serializable {
        private HomeworkItem info;
        private String type;
        private String buttonText;
        private String buttonColor;
        private String buttonUrl;

        public HomeworkItem getInfo() {
            return info;
        }

        public String getType() {
            return type;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }
    }

    public static class HomeworkItem implements Serializable {
        private String title;
        private String leftTitle;
        private String dateTitle;
        private String content;
        private String status;
        private String homeworkType;
        private String subjecticon;
        private String createTime;
        private List<HomeworkInfoItem> extInfo;

        public String getTitle() {
            return title;
        }

        public String getLeftTitle() {
            return leftTitle;
        }

        public String getDateTitle() {
            return dateTitle;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public String getHomeworkType() {
            return homeworkType;
        }

        public String getSubjecticon() {
            return subjecticon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<HomeworkInfoItem> getExtInfo() {
            return extInfo;
        }
    }

    public static class HomeworkInfoItem implements Serializable {
        private String title;
        private String iconUrl;
        private String redirectTitle;
        private String redirectUrl;
        private int redirectType;

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getRedirectTitle() {
            return redirectTitle;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public int getRedirectType() {
            return redirectType;
        }
    }
}
