/*
 * Describes one step of a scene as a serializable bean. It holds a score, a status string, the
 * jsgf and path strings, a ContentBean with the media and text to show, a HelpBean with help text
 * and audio, a Knowledge reference and four view-state flags. No method computes anything: each
 * accessor reads or writes one field, so values stay 0, false or null until set. The nested
 * HelpBean and ContentBean are distinct from the same-named classes in AiTask and cannot be
 * assigned across the two.
 */
package com.sybelio.ai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialized form is tied to the exact field set.
 * Serializing a whole scene also needs the ContentBean, HelpBean and Knowledge objects it holds to
 * be serializable.
 */
public class AiScene implements Serializable {

    private int score;
    private ContentBean content;
    private String status;
    private String jsgf;
    private String path;
    private HelpBean help;
    private Knowledge knowledge;//当前场景所涉及的知识点
    /**
     * The field is isMe but the accessors are isMe and setMe. A JavaBeans-based mapper therefore
     * sees a property named me, while a field-based one sees isMe; the same split applies to the
     * three flags below.
     */
    private boolean isMe;
    private boolean isShowTranslation;//当前是否需要展示翻译
    private boolean isShowTip;//当前是否需要显示帮助弹层
    /**
     * All four flags start false until a setter changes them.
     */
    private boolean isVideoPlayEnd;//视频播放是否已经结束

    public Knowledge getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(Knowledge knowledge) {
        this.knowledge = knowledge;
    }

    public boolean isMe() {
        return isMe;
    }

    /**
     * Writes the isMe field; the parameter name me follows the bean property, not the field.
     */
    public void setMe(boolean me) {
        isMe = me;
    }

    public boolean isShowTranslation() {
        return isShowTranslation;
    }

    public void setShowTranslation(boolean showTranslation) {
        isShowTranslation = showTranslation;
    }

    public boolean isShowTip() {
        return isShowTip;
    }

    public void setShowTip(boolean showTip) {
        isShowTip = showTip;
    }

    public boolean isVideoPlayEnd() {
        return isVideoPlayEnd;
    }

    public void setVideoPlayEnd(boolean videoPlayEnd) {
        isVideoPlayEnd = videoPlayEnd;
    }

    public int getScore() {
        return score;
    }

    /**
     * Stored as given; no range is enforced here.
     */
    public void setScore(int score) {
        this.score = score;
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


    /**
     * Carries a help_style field beyond the four documented keys. Every field is null until set.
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
     * Holds the display content for a scene, including video, role_image and a picture list that
     * AiTask's ContentBean lacks. It has no name field.
     */
    public static class ContentBean implements Serializable {

        private String level;
        private String feedback;
        private String tip;
        private String video;
        /**
         * cn_translation and translation are two independent strings; neither accessor falls back
         * to the other when one is null.
         */
        private String cn_translation;
        /**
         * setPicture stores the caller's list reference, so later edits to that list show through
         * getPicture.
         */
        private List<String> picture;
        private String translation;
        private String audio;
        private String role_image;
        /**
         * pop_tip and warning each pair with their own audio field, pop_tip_audio and
         * warning_audio. The text and its audio are set separately, and nothing ties one to the
         * other.
         */
        private String pop_tip;
        private String pop_tip_audio;
        private String warning;
        private String warning_audio;

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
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

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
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

        public String getRole_image() {
            return role_image;
        }

        public void setRole_image(String role_image) {
            this.role_image = role_image;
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

        public String getCn_translation() {
            return cn_translation;
        }

        public void setCn_translation(String cn_translation) {
            this.cn_translation = cn_translation;
        }

        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }
    }
}
