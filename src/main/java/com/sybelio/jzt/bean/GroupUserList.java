/*
 * Serializable pair of GroupUserInfo member lists, one for teachers and one for parents. Each
 * entry holds a name, image URL and ease_mob_user_id, plus the display fields sort_letters, isAll,
 * start and end. All of these are set through setters rather than a constructor.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

public class GroupUserList implements Serializable {
    /**
     * Both lists are null until their setters run.
     */
    private List<GroupUserInfo> teacher_list;
    private List<GroupUserInfo> parent_list;

    public List<GroupUserInfo> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<GroupUserInfo> teacher_list) {
        this.teacher_list = teacher_list;
    }

    public List<GroupUserInfo> getParent_list() {
        return parent_list;
    }

    public void setParent_list(List<GroupUserInfo> parent_list) {
        this.parent_list = parent_list;
    }

    public static class GroupUserInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 用户头像地址
         */
        private String img_url;
        private String name;
        private String ease_mob_user_id;
        private String sort_letters; //显示数据拼音的首字母
        private boolean isAll = false; //区分按拼音排序和全部成员
        /**
         * start and end both default to 0 and change only through setStart and setEnd.
         */
        private int start = 0; //标志位置
        private int end = 0; //标志位置

        /**
         * Declared with a void return type, so this is an ordinary method that does nothing, not a
         * constructor; instances come from the implicit no-argument constructor.
         */
        public void GroupUserInfo() {
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public boolean isAll() {
            return isAll;
        }

        /**
         * The setter is named setAll, while the field and getter use isAll.
         */
        public void setAll(boolean all) {
            isAll = all;
        }

        public String getSort_letters() {
            return sort_letters;
        }

        public void setSort_letters(String sort_letters) {
            this.sort_letters = sort_letters;
        }

        public String getEase_mob_user_id() {
            return ease_mob_user_id;
        }

        public void setEase_mob_user_id(String ease_mob_user_id) {
            this.ease_mob_user_id = ease_mob_user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
