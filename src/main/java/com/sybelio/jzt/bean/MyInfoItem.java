/*
 * Stores a user's account response fields behind plain getters and setters: a status result and
 * message, ids, session keys, a list of students, level and activation numbers, tag arrays and
 * assorted flags. The only derived value is getJpush_tags, which falls back from one tag array to
 * the other. No method validates anything, so nulls and out-of-range numbers pass through
 * unchanged.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

public class MyInfoItem implements Serializable {

    /**
     * Status string and its accompanying text, stored verbatim with no check against any expected
     * value.
     */
    private String result;
    private String message;
    private boolean need_create_new_parent;
    /**
     * Read and written through isNeedLoadIdentity and setNeedLoadIdentity, whose camel-case names
     * differ from the field name.
     */
    private boolean need_load_identity;
    private boolean bind_and_login;
    private String binding_mobile;
    private String user_mobile;
    private String student_id;
    /**
     * Reached through getRawData and setRawData, whose names drop the m prefix.
     */
    private String mRawData;
    private int activation;
    /**
     * An int stored as given; this class attaches no meaning to any particular number.
     */
    private int register_next_step_type;
    private boolean loginNewcreat;
    private String user_type;
    // 关联用户id（家长或学生的id）
    private String user_id;
    private String parent_id;
    /**
     * Returned as stored by getSession_key; this class neither copies nor clears it.
     */
    private String session_key;
    // 学生数组
    private List<Student> students;
    /**
     * orderCount can be set to any value, negative numbers included.
     */
    private int orderCount;
    private String real_name;
    private String img_url;
    /**
     * Has no getter of its own; getJpush_tags returns it whenever jpush_tags is null or empty.
     */
    private String[] umeng_tags;
    private boolean show_jxt_news;
    private boolean mobile_bind_student;
    /**
     * yiqixue_url and yiqixue_session_key are kept apart from session_key and the other fields;
     * setting one never affects the others.
     */
    private String yiqixue_url;
    private String yiqixue_session_key;

    /**
     * max_activation, min_activation and activation are independent ints; no setter checks them
     * against each other.
     */
    private int max_activation;
    private int min_activation;
    private int user_level;
    /**
     * Starts true, unlike every other boolean in this class, so an instance on which
     * setUser_level_enable is never called reports true.
     */
    private boolean user_level_enable = true;
    private String user_level_name;
    private String user_level_url;
    /**
     * No method of this class assigns this field.
     */
    private String[] jpush_tags;
    private String user_center_red_point_id;

    /**
     * The flag and provisions_url are separate fields; nothing here requires a URL when the flag
     * is true.
     */
    private boolean show_provisions;

    private String provisions_url;

    public String getUser_center_red_point_id() {
        return user_center_red_point_id;
    }

    public void setUser_center_red_point_id(String user_center_red_point_id) {
        this.user_center_red_point_id = user_center_red_point_id;
    }

    public boolean isShow_provisions() {
        return show_provisions;
    }

    public void setShow_provisions(boolean show_provisions) {
        this.show_provisions = show_provisions;
    }

    public String getProvisions_url() {
        return provisions_url;
    }

    public void setProvisions_url(String provisions_url) {
        this.provisions_url = provisions_url;
    }

    public String getBinding_mobile() {
        return binding_mobile;
    }

    public void setBinding_mobile(String binding_mobile) {
        this.binding_mobile = binding_mobile;
    }

    public boolean isNeed_create_new_parent() {
        return need_create_new_parent;
    }

    public void setNeed_create_new_parent(boolean need_create_new_parent) {
        this.need_create_new_parent = need_create_new_parent;
    }

    public boolean isBind_and_login() {
        return bind_and_login;
    }

    public void setBind_and_login(boolean bind_and_login) {
        this.bind_and_login = bind_and_login;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public boolean isNeedLoadIdentity() {
        return need_load_identity;
    }

    public void setNeedLoadIdentity(boolean need_load_identity) {
        this.need_load_identity = need_load_identity;
    }

    public boolean isLoginNewcreat() {
        return loginNewcreat;
    }

    public void setLoginNewcreat(boolean loginNewcreat) {
        this.loginNewcreat = loginNewcreat;
    }

    public String getRawData() {
        return mRawData;
    }

    public void setRawData(String mRawData) {
        this.mRawData = mRawData;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object's list; it is
     * null until set.
     */
    public List<Student> getStudents() {
        return students;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Prefers jpush_tags and falls back to umeng_tags when jpush_tags is null or has length zero.
     * Example: an empty jpush_tags and umeng_tags [a] give [a]; if both are null, null is
     * returned. The array itself is returned, not a copy.
     */
    public String[] getJpush_tags() {
        return jpush_tags == null || jpush_tags.length == 0 ? umeng_tags : jpush_tags;
    }

    public void setJpush_tags(String[] umeng_tags) {
        this.umeng_tags = umeng_tags;
    }

    public boolean isShow_jxt_news() {
        return show_jxt_news;
    }

    public void setShow_jxt_news(boolean show_jxt_news) {
        this.show_jxt_news = show_jxt_news;
    }

    public int getRegister_next_step_type() {
        return register_next_step_type;
    }

    public void setRegister_next_step_type(int register_next_step_type) {
        this.register_next_step_type = register_next_step_type;
    }

    public boolean isMobile_bind_student() {
        return mobile_bind_student;
    }

    public void setMobile_bind_student(boolean mobile_bind_student) {
        this.mobile_bind_student = mobile_bind_student;
    }

    public String getYiqixue_url() {
        return yiqixue_url;
    }

    public void setYiqixue_url(String yiqixue_url) {
        this.yiqixue_url = yiqixue_url;
    }

    public String getYiqixue_session_key() {
        return yiqixue_session_key;
    }

    public void setYiqixue_session_key(String yiqixue_session_key) {
        this.yiqixue_session_key = yiqixue_session_key;
    }

    public boolean isUser_level_enable() {
        return user_level_enable;
    }

    public void setUser_level_enable(boolean user_level_enable) {
        this.user_level_enable = user_level_enable;
    }

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUser_level_name() {
        return user_level_name;
    }

    public void setUser_level_name(String user_level_name) {
        this.user_level_name = user_level_name;
    }

    public int getMax_activation() {
        return max_activation;
    }

    public void setMax_activation(int max_activation) {
        this.max_activation = max_activation;
    }

    public int getMin_activation() {
        return min_activation;
    }

    public void setMin_activation(int min_activation) {
        this.min_activation = min_activation;
    }

    public String getUser_level_url() {
        return user_level_url;
    }

    public void setUser_level_url(String user_level_url) {
        this.user_level_url = user_level_url;
    }
}
