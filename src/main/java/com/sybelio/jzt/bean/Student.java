package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class Student implements Serializable {
    
    private String clazz_level;
    private String clazz_id;
    private String school_id;
    private String county_code;
    private long student_id;
    private String real_name;
    private String callname;
    private String img_url;
    private String student_mobile;
    private boolean authority_show;
    private boolean student_had_clazz;
    private int region_code;
    private boolean graduate;
    private String student_ktwelve;
    private String jie;
    private List<String> subject_list;
    private String integral_url;
    private String coin_url;
    private String medal_url;
    private int integral;
    private int coin;
    private int medal;

    public long getStudent_id() {
        return student_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getCallname() {
        return callname;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getStudent_mobile() {
        return student_mobile;
    }

    public boolean isAuthority_show() {
        return authority_show;
    }

    public boolean isStudent_had_clazz() {
        return student_had_clazz;
    }

    public int getRegion_code() {
        return region_code;
    }

    public boolean isGraduate() {
        return graduate;
    }

    public String getStudent_ktwelve() {
        return student_ktwelve;
    }




    public String getJie() {
        return jie;
    }

    public List<String> getSubject_list() {
        return subject_list;
    }

    public String getIntegral_url() {
        return integral_url;
    }

    public String getCoin_url() {
        return coin_url;
    }

    public String getMedal_url() {
        return medal_url;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCoin() {
        return coin;
    }

    public int getMedal() {
        return medal;
    }

    public String getCounty_code() {
        return county_code;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getClazz_id() {
        return clazz_id;
    }

    public String getClazz_level() {
        return clazz_level;
    }

    public void setStudent_mobile(String student_mobile) {
        this.student_mobile = student_mobile;
    }
}
