package com.sybelio.ai.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个单元的课时列表和单元目标
 */
public class CourseDetail implements Serializable {

    private String id;
    private String name;
    private String unitId;
    private String unitName;
    private List<String> goals;
    private String goalAudio;
    private int star;
    private Boolean trial;
    private ArrayList<Lesson> lessons;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<String> getGoals() {
        return goals;
    }

    public String getGoalAudio() {
        return goalAudio;
    }

    public int getStar() {
        return star;
    }

    public Boolean getTrial() {
        return trial;
    }

    public ArrayList<Lesson> getLessons() {
        return lessons;
    }

    /** 课时：lessonType 为 WarmUp / Dialogue / Task */
    public static class Lesson implements Serializable {
        private String id;
        private String name;
        private String lessonType;
        private int star;
        private boolean finished;
        private boolean isLock;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLessonType() {
            return lessonType;
        }

        public int getStar() {
            return star;
        }

        public boolean isFinished() {
            return finished;
        }

        public boolean isIsLock() {
            return isLock;
        }
    }
}
