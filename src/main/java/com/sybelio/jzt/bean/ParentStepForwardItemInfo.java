/*
 * Describes one homework entry in a step-forward view: subject name, target URL, score, final
 * rating with its color, and a list of content lines. Gson fills each field from its annotated
 * key, and the getters and setters only pass values through.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentStepForwardItemInfo implements Serializable {

    @SerializedName("progress_result")
    private String progress_result;// 最终评价 ， 空就不显示 ， 可能是最佳。良好，需努力，最好在后面加括号显示分数
    /**
     * Each element is a ParentStepForwardItemContentInfo, which is Serializable, so an instance
     * holding a filled list can still be written with Java serialization; the list is null when
     * the key is missing.
     */
    @SerializedName("progress_content_list")
    private List<ParentStepForwardItemContentInfo> progress_content_list;
    @SerializedName("progress_subject")
    private String progress_subject;// 作业名称
    @SerializedName("progress_url")
    private String progress_url;// 跳转url 本地H5讨论 或 外部H5
    /**
     * Kept as a String rather than a number, so an empty or null value can mark a hidden score
     * instead of being read as 0.
     */
    @SerializedName("progress_score")
    private String progress_score;// 分数  ， 如果为空就不显示
    @SerializedName("result_color")
    private String result_color;// 评价成绩的颜色

    public String getProgress_subject() {
        return progress_subject;
    }

    public void setProgress_subject(String progress_subject) {
        this.progress_subject = progress_subject;
    }

    public String getProgress_url() {
        return progress_url;
    }

    public void setProgress_url(String progress_url) {
        this.progress_url = progress_url;
    }

    public List<ParentStepForwardItemContentInfo> getProgress_content_list() {
        return progress_content_list;
    }

    public void setProgress_content_list(List<ParentStepForwardItemContentInfo> progress_content_list) {
        this.progress_content_list = progress_content_list;
    }

    public String getProgress_score() {
        return progress_score;
    }

    public void setProgress_score(String progress_score) {
        this.progress_score = progress_score;
    }

    public String getProgress_result() {
        return progress_result;
    }

    public void setProgress_result(String progress_result) {
        this.progress_result = progress_result;
    }

    public String getResult_color() {
        return result_color;
    }

    public void setResult_color(String result_color) {
        this.result_color = result_color;
    }
}
