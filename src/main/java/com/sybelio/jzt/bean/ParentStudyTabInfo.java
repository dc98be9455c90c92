/*
 * Holds a study tab's data: a statistics block with a rank and a level label, and three lists of
 * configurable entries for self study, learning content and growth content. Both nested types are
 * non-static inner classes, so each instance keeps a reference to its enclosing
 * ParentStudyTabInfo, and Java serialization writes that enclosing object along with it. No field
 * carries @SerializedName, so a name-based mapper reads them under the field names exactly as
 * written.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

public class ParentStudyTabInfo implements Serializable {

    /**
     * Public String constants holding NUMBER and RED_POINT; being compile-time constants, their
     * values are copied into any code that uses them, so changing them needs that code rebuilt.
     */
    public final static String PARENT_REMIDN_NUMBER = "NUMBER";
    public final static String PARENT_REMIDN_RED_POINT = "RED_POINT";
    /**
     * The statistics block and each list stay null until set, so callers must check before reading
     * or iterating.
     */
    private ParentStudyDetail data_statistics;
    private List<ParentStudyItem> self_study_config_list;
    private List<ParentStudyItem> learn_content_config_list;
    private List<ParentStudyItem> growth_content_config_list;

    public ParentStudyDetail getData_statistics() {
        return data_statistics;
    }

    public void setData_statistics(ParentStudyDetail data_statistics) {
        this.data_statistics = data_statistics;
    }

    public List<ParentStudyItem> getSelf_study_config_list() {
        return self_study_config_list;
    }

    public void setSelf_study_config_list(List<ParentStudyItem> self_study_config_list) {
        this.self_study_config_list = self_study_config_list;
    }

    public List<ParentStudyItem> getLearn_content_config_list() {
        return learn_content_config_list;
    }

    public void setLearn_content_config_list(List<ParentStudyItem> learn_content_config_list) {
        this.learn_content_config_list = learn_content_config_list;
    }

    public List<ParentStudyItem> getGrowth_content_config_list() {
        return growth_content_config_list;
    }

    public void setGrowth_content_config_list(List<ParentStudyItem> growth_content_config_list) {
        this.growth_content_config_list = growth_content_config_list;
    }

    /**
     * Both values are ready-made display strings with their label included, not a bare number, so
     * getting the rank as a number would first need that label stripped.
     */
    public class ParentStudyDetail implements Serializable {
        /**
         * integral_rank : 排名：123
         * parent_rank : 等级：孔雀蛋
         */

        private String integral_rank;
        private String parent_rank;

        public String getIntegral_rank() {
            return integral_rank;
        }

        public void setIntegral_rank(String integral_rank) {
            this.integral_rank = integral_rank;
        }

        public String getParent_rank() {
            return parent_rank;
        }

        public void setParent_rank(String parent_rank) {
            this.parent_rank = parent_rank;
        }
    }

    /**
     * Describes one configurable entry: its key, name, icon URL, order, type, labels and reminder
     * settings, all stored as Strings.
     */
    public class ParentStudyItem implements Serializable {

        private String config_key;
        private String config_default_label;
        private String config_reminding_id;
        private String config_name;
        private String config_operation_label;
        /**
         * The reminder type, id and number are separate Strings; the number must be parsed before
         * any arithmetic, since joining 1 to "3" as text gives "31".
         */
        private String config_reminding_type;
        private String config_reminding_number;
        private String config_icon_url;
        /**
         * Kept as a String, so sorting entries by this value needs a numeric parse first; compared
         * as text, "10" would sort before "9".
         */
        private String config_order;
        private String config_type;

        public String getConfig_name() {
            return config_name;
        }

        public void setConfig_name(String config_name) {
            this.config_name = config_name;
        }

        public String getConfig_icon_url() {
            return config_icon_url;
        }

        public void setConfig_icon_url(String config_icon_url) {
            this.config_icon_url = config_icon_url;
        }

        public String getConfig_order() {
            return config_order;
        }

        public void setConfig_order(String config_order) {
            this.config_order = config_order;
        }

        /**
         * This setter sits apart from its getter, which is the last member of the class.
         */
        public void setConfig_reminding_number(String config_reminding_number) {
            this.config_reminding_number = config_reminding_number;
        }

        public String getConfig_type() {
            return config_type;
        }

        public void setConfig_type(String config_type) {
            this.config_type = config_type;
        }

        public String getConfig_key() {
            return config_key;
        }

        public void setConfig_key(String config_key) {
            this.config_key = config_key;
        }

        public String getConfig_default_label() {
            return config_default_label;
        }

        public void setConfig_default_label(String config_default_label) {
            this.config_default_label = config_default_label;
        }

        public String getConfig_reminding_id() {
            return config_reminding_id;
        }

        public void setConfig_reminding_id(String config_reminding_id) {
            this.config_reminding_id = config_reminding_id;
        }

        public String getConfig_operation_label() {
            return config_operation_label;
        }

        public void setConfig_operation_label(String config_operation_label) {
            this.config_operation_label = config_operation_label;
        }

        public String getConfig_reminding_type() {
            return config_reminding_type;
        }

        public void setConfig_reminding_type(String config_reminding_type) {
            this.config_reminding_type = config_reminding_type;
        }

        public String getConfig_reminding_number() {
            return config_reminding_number;
        }

    }
}
