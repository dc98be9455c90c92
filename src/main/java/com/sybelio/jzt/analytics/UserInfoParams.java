/*
 * Builds the user parameter map from UserInfoManager's cached profile and passes it to
 * AppBaseLayoutConfig. setAutoMode later adds an isAuto entry to the map that config returns.
 */
package com.sybelio.jzt.analytics;

import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息参数。
 */
public class UserInfoParams {

    public static Map<String, String> collectUserParams() {
        Map<String, String> params = new HashMap<>();

        // Only the first student in the profile supplies region, school, class and grade.
        MyInfoItem myInfoItem = UserInfoManager.getInstance().getMyInfo();
        String userId = "";
        String userType = "";
        String district = "";
        String school_id = "";
        String classId = "";
        String grade = "";

        // With no profile, every value stays empty, so no key is added.
        if (myInfoItem != null) {
            userId = myInfoItem.getUser_id() + "";
            userType = myInfoItem.getUser_type() + "";

            if (myInfoItem.getStudents() != null && myInfoItem.getStudents().size() != 0) {
                district = myInfoItem.getStudents().get(0).getCounty_code() + "";
                school_id = myInfoItem.getStudents().get(0).getSchool_id();
                classId = myInfoItem.getStudents().get(0).getClazz_id() + "";
                grade = myInfoItem.getStudents().get(0).getClazz_level() + "";
            }
        }

        // A key is added only when its value is non-empty; for example, a profile with no students
        // gives only user and userType.
        if (!StringUtils.isEmpty(userId)) {
            params.put("user", userId);
        }
        if (!StringUtils.isEmpty(userType)) {
            params.put("userType", userType);
        }
        if (!StringUtils.isEmpty(district)) {
            params.put("region", district);
        }
        if (!StringUtils.isEmpty(school_id)) {
            params.put("school", school_id);
        }
        if (!StringUtils.isEmpty(classId)) {
            params.put("clazz", classId);
        }
        if (!StringUtils.isEmpty(grade)) {
            params.put("clazzLevel", grade);
        }

        if (params != null) {
            // initUserParams receives the map, with the true flag, even when the map is empty.
            AppBaseLayoutConfig.initUserParams(params, true);
        } else {
            params = null;
        }

        return params;
    }

    public static void setAutoMode(boolean isAuto) {
        // Changes the map held by AppBaseLayoutConfig in place, storing "true" or "false"; when no
        // map is returned, the flag is dropped.
        Map<String, String> userInfoParams = AppBaseLayoutConfig.getUserInfoParams();
        if (userInfoParams != null) {
            userInfoParams.put("isAuto", isAuto + "");
        }
    }
}
