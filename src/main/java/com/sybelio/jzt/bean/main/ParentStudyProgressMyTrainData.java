package com.sybelio.jzt.bean.main;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentStudyProgressMyTrainData implements Serializable {
    private String prompt;
    private String more;
    private List<ParentStudyProgressMyTrainInfo> lessons;
    private ParentStudyProgressMyTrainData.ParentTrainRecommendInfo recommend;

    public String getPrompt() {
        return prompt;
    }

    public String getMore() {
        return more;
    }

    public List<ParentStudyProgressMyTrainInfo> getLessons() {
        return lessons;
    }

    public ParentStudyProgressMyTrainData.ParentTrainRecommendInfo getRecommend() {
        return recommend;
    }

    public static class ParentTrainRecommendInfo implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
