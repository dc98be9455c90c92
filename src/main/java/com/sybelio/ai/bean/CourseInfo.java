package com.sybelio.ai.bean;

import java.io.Serializable;

/**
 * 课程首页信息。data 为 "401" 时表示未购买；classStatus：InTime / UnBegin / GetTarget / UnGetTarget
 */
public class CourseInfo implements Serializable {

    private String data;
    private String userName;
    private String classStatus;
    private String className;
    private int dayDiff;
    private String beginDate;
    private ClassInfo classInfo;

    public String getData() {
        return data;
    }

    public String getUserName() {
        return userName;
    }

    public String getClassStatus() {
        return classStatus;
    }

    public String getClassName() {
        return className;
    }

    public int getDayDiff() {
        return dayDiff;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    /** 今天的单元卡片 */
    public static class ClassInfo implements Serializable {
        private String id;
        private String name;
        private String title;
        private String cardTitle;
        private String cardDescription;
        private String img;
        private Integer rank;
        private int star;
        private boolean finished;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getCardTitle() {
            return cardTitle;
        }

        public String getCardDescription() {
            return cardDescription;
        }

        public String getImg() {
            return img;
        }

        public Integer getRank() {
            return rank;
        }

        public void setRank(Integer rank) {
            this.rank = rank;
        }

        public int getStar() {
            return star;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
