package com.sybelio.ai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 语音评测结果：总分、录音地址、错误码和逐行/逐词得分
 */
public class AiScore implements Serializable {

    private double score;
    private String voiceURI;
    private int error_Code;
    private List<LinesBean> lines;

    public double getScore() {
        return score;
    }

    public String getVoiceURI() {
        return voiceURI;
    }

    public int getError_Code() {
        return error_Code;
    }

    public List<LinesBean> getLines() {
        return lines;
    }

    public static class LinesBean implements Serializable {
        private double fluency;
        private double integrity;
        private double pronunciation;
        private String sample;
        private double end;
        private List<WordsBean> words;

        public double getFluency() {
            return fluency;
        }

        public double getIntegrity() {
            return integrity;
        }

        public double getPronunciation() {
            return pronunciation;
        }

        public String getSample() {
            return sample;
        }

        public double getEnd() {
            return end;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public static class WordsBean implements Serializable {
            private String text;
            private double score;
            private List<Object> subwords;

            public String getText() {
                return text;
            }

            public double getScore() {
                return score;
            }

            public List<Object> getSubwords() {
                return subwords;
            }
        }
    }
}
