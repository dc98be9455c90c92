/*
 * Parses a whole JSON reply into a Questions object with Gson and stores it on the response.
 */
package com.sybelio.ai.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sybelio.ai.bean.Questions;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

public class QuestionsResponse extends ApiResponse {

    private Questions questions;

    public static QuestionsResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        QuestionsResponse questionsResponse = new QuestionsResponse();
        try {
            // Throws before parsing when the payload is not a JSON object
            JSONObject jsonObject = new JSONObject(rawData);
            Gson gson = new Gson();
            // Gson reads rawData itself, not the JSONObject, so the object built above serves only
            // as a format check.
            Questions entity = gson.fromJson(rawData, new TypeToken<Questions>() {
            }.getType());
            questionsResponse.setQuestions(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Error code 0 is set even when parsing failed, leaving getQuestions() null in that case.
        questionsResponse.setErrorCode(0);
        return questionsResponse;
    }

    public Questions getQuestions() {
        return questions;
    }

    public void setQuestions(Questions questions) {
        this.questions = questions;
    }
}
