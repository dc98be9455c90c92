/*
 * Parses a server reply whose "data" field holds a JSON array of AiScene objects into a list
 * carried by the response. parseRawData reads the envelope with org.json, then hands the array
 * text to Gson.
 */
package com.sybelio.ai.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sybelio.ai.bean.AiScene;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class AiSceneResponse extends ApiResponse {

    private List<AiScene> scenes;

    public static AiSceneResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        AiSceneResponse combinationResponse = new AiSceneResponse();
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            // optString gives an empty string when "data" is missing, and Gson then yields a null
            // list instead of throwing.
            String list = jsonObject.optString("data");
            Gson gson = new Gson();
            List<AiScene> sceneList = gson.fromJson(list, new TypeToken<List<AiScene>>() {
            }.getType());
            combinationResponse.setScenes(sceneList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even after a caught parse failure, so a null from getScenes() is the only sign that
        // parsing went wrong.
        combinationResponse.setErrorCode(0);
        return combinationResponse;
    }

    public List<AiScene> getScenes() {
        return scenes;
    }

    public void setScenes(List<AiScene> scenes) {
        this.scenes = scenes;
    }
}
