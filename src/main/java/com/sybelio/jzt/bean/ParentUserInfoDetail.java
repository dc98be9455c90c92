/*
 * Gathers what a user info page shows: the user's own info and three lists of function items, for
 * student, operative and advertisement functions. All three lists share the
 * ParentUserInfoFunctionItem type and differ only by field.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

public class ParentUserInfoDetail implements Serializable {

    private MyInfoItem user_info;
    private List<ParentUserInfoFunctionItem> student_function_list;
    private List<ParentUserInfoFunctionItem> operative_function_list;
    private List<ParentUserInfoFunctionItem> advertisement_function_list;

    public MyInfoItem getUser_info() {
        return user_info;
    }

    public void setUser_info(MyInfoItem user_info) {
        this.user_info = user_info;
    }

    public List<ParentUserInfoFunctionItem> getStudent_function_list() {
        return student_function_list;
    }

    public void setStudent_function_list(List<ParentUserInfoFunctionItem> student_function_list) {
        this.student_function_list = student_function_list;
    }

    public List<ParentUserInfoFunctionItem> getOperative_function_list() {
        return operative_function_list;
    }

    public void setOperative_function_list(List<ParentUserInfoFunctionItem> operative_function_list) {
        this.operative_function_list = operative_function_list;
    }

    public List<ParentUserInfoFunctionItem> getAdvertisement_function_list() {
        return advertisement_function_list;
    }

    public void setAdvertisement_function_list(List<ParentUserInfoFunctionItem> advertisement_function_list) {
        this.advertisement_function_list = advertisement_function_list;
    }
}
