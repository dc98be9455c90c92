package com.sybelio.ai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 场景或任务涉及的知识点：讲解、讲解音频和例句
 */
public class Knowledge implements Serializable {

    private String explain;
    private String explain_audio;
    private List<SentencesBean> sentences;

    public String getExplain() {
        return explain;
    }

    public String getExplain_audio() {
        return explain_audio;
    }

    public List<SentencesBean> getSentences() {
        return sentences;
    }

    public static class SentencesBean implements Serializable {
        private String sentence;
        private String sentence_audio;

        public String getSentence() {
            return sentence;
        }

        public String getSentence_audio() {
            return sentence_audio;
        }
    }
}
