/*
 * Describes one task step as a serializable bean. It has the same core fields as AiScene (content,
 * status, jsgf, path, help, isMe and knowledge) plus right_tip and the all_npc flag, but no score
 * or view-state flags. Each accessor reads or writes one field with no checks. Its nested HelpBean
 * and ContentBean are separate types from AiScene's, so data moving between a task and a scene has
 * to be copied field by field.
 */
package com.sybelio.ai.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so each field change alters the computed one and older
 * serialized tasks no longer read. The nested beans compute their own values separately.
 */
public class AiTask implements Serializable {

    private ContentBean content;
    private String status;
    private String jsgf;
    private String path;
    private HelpBean help;
    /**
     * right_tip exists only on tasks; it is a free string with no link to the content's tip field.
     */
    private String right_tip;
    /**
     * The accessors isMe and setMe expose a bean property named me over the field isMe.
     */
    private boolean isMe;
    private Knowledge knowledge;
    /**
     * all_npc defaults to false. Its accessors keep the underscore, as isAll_npc and setAll_npc.
     */
    private boolean all_npc;

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRight_tip() {
        return right_tip;
    }

    public void setRight_tip(String right_tip) {
        this.right_tip = right_tip;
    }

    public String getJsgf() {
        return jsgf;
    }

    public void setJsgf(String jsgf) {
        this.jsgf = jsgf;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public HelpBean getHelp() {
        return help;
    }

    public void setHelp(HelpBean help) {
        this.help = help;
    }

    public Knowledge getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(Knowledge knowledge) {
        this.knowledge = knowledge;
    }

    public boolean isAll_npc() {
        return all_npc;
    }

    public void setAll_npc(boolean all_npc) {
        this.all_npc = all_npc;
    }

    /**
     * Matches AiScene.HelpBean field for field but is a separate class, so neither can be cast or
     * assigned to the other.
     */
    public static class HelpBean implements Serializable {
        /**
         * help_title	如果是弹层，就是标题
         * help_en	帮助的英文文本
         * help_cn	帮助的中文
         * help_audio	帮助语音播放地址
         */
        private String help_audio;
        private String help_cn;
        private String help_en;
        private String help_title;
        /**
         * help_style is stored alongside the four documented keys and, like them, stays null until
         * set.
         */
        private String help_style;

        public String getHelp_audio() {
            return help_audio;
        }

        public void setHelp_audio(String help_audio) {
            this.help_audio = help_audio;
        }

        public String getHelp_cn() {
            return help_cn;
        }

        public void setHelp_cn(String help_cn) {
            this.help_cn = help_cn;
        }

        public String getHelp_en() {
            return help_en;
        }

        public void setHelp_en(String help_en) {
            this.help_en = help_en;
        }

        public String getHelp_title() {
            return help_title;
        }

        public void setHelp_title(String help_title) {
            this.help_title = help_title;
        }

        public String getHelp_style() {
            return help_style;
        }

        public void setHelp_style(String help_style) {
            this.help_style = help_style;
        }
    }

    /**
     * Unlike AiScene.ContentBean, it has a name field and no video, picture or role_image.
     */
    public static class ContentBean implements Serializable {

        private String name;
        private String level;
        private String tip;
        private String translation;
        /**
         * translation and cn_translation are independent; nothing here derives one from the other.
         */
        private String cn_translation;
        private String audio;
        /**
         * feedback, pop_tip and warning are plain strings. Their audio counterparts, pop_tip_audio
         * and warning_audio, are separate fields set on their own.
         */
        private String feedback;
        private String pop_tip;
        private String pop_tip_audio;
        private String warning;
        private String warning_audio;

        public String getCn_translation() {
            return cn_translation;
        }

        public void setCn_translation(String cn_translation) {
            this.cn_translation = cn_translation;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public String getPop_tip() {
            return pop_tip;
        }

        public void setPop_tip(String pop_tip) {
            this.pop_tip = pop_tip;
        }

        public String getPop_tip_audio() {
            return pop_tip_audio;
        }

        public void setPop_tip_audio(String pop_tip_audio) {
            this.pop_tip_audio = pop_tip_audio;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public String getWarning_audio() {
            return warning_audio;
        }

        public void setWarning_audio(String warning_audio) {
            this.warning_audio = warning_audio;
        }
    }
}
