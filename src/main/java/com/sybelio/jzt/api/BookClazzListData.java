/*
 * Parses the grade list response: the clazz_level_list array is mapped element by element onto
 * ParentBookClazzInfo with Gson, and two plain strings, the student's current grade and the
 * current term, are read beside it. All three are stored only after the whole body has parsed; any
 * exception instead leaves them null and sets error code 2002.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.pointread.bean.ParentBookClazzInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步点读年级列表response
 */
public class BookClazzListData extends ApiResponse {

    private List<ParentBookClazzInfo> clazzLevelList;//年级列表
    private String studentClazzLevel;//学生目前年级
    private String currentTerm;//当前学期

    public static BookClazzListData parseRawData(String rawData) {

        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        BookClazzListData statsData = new BookClazzListData();
        try {
            Gson gson = JsonUtils.getGson();
            JSONObject jsBody = new JSONObject(rawData);
            // The array is rebuilt from optString, which returns "" for a missing key; new
            // JSONArray("") throws, so unlike the other list parsers a body without
            // clazz_level_list ends in error 2002. A value given as a string holding array text is
            // accepted too.
            JSONArray list_info = new JSONArray(jsBody.optString("clazz_level_list"));

            List<ParentBookClazzInfo> clazzLevelList = new ArrayList<ParentBookClazzInfo>();
            if (list_info != null) {
                for (int i = 0; i < list_info.length(); i++) {
                    clazzLevelList
                            .add(gson.fromJson(list_info.optString(i), ParentBookClazzInfo.class));
                }
            }
            // optString returns "" when either key is missing, so after a successful parse these
            // two are never null.
            String studentClazzLevel = jsBody.optString("student_clazz_level");
            String currentTerm = jsBody.optString("current_term");

            statsData.setStudentClazzLevel(studentClazzLevel);
            statsData.setCurrentTerm(currentTerm);
            statsData.setClazzLevelList(clazzLevelList);
            statsData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            statsData.setErrorCode(2002);
        }

        return statsData;
    }

    public List<ParentBookClazzInfo> getClazzLevelList() {
        return clazzLevelList;
    }

    public void setClazzLevelList(List<ParentBookClazzInfo> clazzLevelList) {
        this.clazzLevelList = clazzLevelList;
    }

    public String getStudentClazzLevel() {
        return studentClazzLevel;
    }

    public void setStudentClazzLevel(String studentClazzLevel) {
        this.studentClazzLevel = studentClazzLevel;
    }

    public String getCurrentTerm() {
        return currentTerm;
    }

    public void setCurrentTerm(String currentTerm) {
        this.currentTerm = currentTerm;
    }
}
