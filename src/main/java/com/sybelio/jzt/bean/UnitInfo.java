package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class UnitInfo implements Serializable {
    private String unit_id;
    private String pay_status;
    private String unit_cname;
    private boolean hasRead;
    private String unit_ename;
    private List<LessonInfo> lesson_list;

    public String getUnit_id() {
        return unit_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getUnit_cname() {
        return unit_cname;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getUnit_ename() {
        return unit_ename;
    }

    public List<LessonInfo> getLesson_list() {
        return lesson_list;
    }
}
