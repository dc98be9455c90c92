/*
 * Plain fields for a scored speech result, nested three levels deep: the result holds lines, each
 * line holds words, and each word holds subwords. Every level carries its own score together with
 * begin and end values, and lines and words add further measures.
 */
package com.velvalix.booksdk.bean;

import java.util.List;

public class EvaluateResult {

    // 总分
    public double score;
    public int Error_Code;
    public String version;
    public String voiceURI;
    public String EvalType;
    public int code;
    public String message;

    /**
     * Left null until assigned, as Java gives reference fields no default list, so readers should
     * check before iterating.
     */
    public List<LinesBean> lines;

    public static class LinesBean {

        // 该行的分数
        public double score;
        // 句子
        public String sample;
        // 业务等级
        public double businessLevel;
        public double integrity;
        //流畅度
        public double fluency;
        // 发音
        public double pronunciation;
        public List<WordsBean> words;
        public String usertext;
        // 标准分
        public int standardScore;
        // 起始点
        public double begin;
        // 结束点
        public double end;

        public static class WordsBean {

            public String text;
            public double volume;
            // 分数
            public double score;
            // 该词句开始的时间点
            public double begin;
            // 该词句结束的时间点
            public double end;
            public int type;
            public String phonetic;
            // 音素信息
            public List<SubwordsBean> subwords;
            // 重音检查结果
            public int StressOfWord;

            public static class SubwordsBean {

                public String subtext;
                public double score;
                public double begin;
                public double end;
                public double volume;
            }
        }
    }
}
