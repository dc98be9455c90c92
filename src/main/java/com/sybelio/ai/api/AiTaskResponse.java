/*
 * Turns a reply whose "data" field is a JSON array into a list of AiTask objects. org.json pulls
 * out the array text and Gson maps it into typed tasks.
 */
package com.sybelio.ai.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sybelio.ai.bean.AiTask;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class AiTaskResponse extends ApiResponse {

    private List<AiTask> tasks;

    public static AiTaskResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        AiTaskResponse combinationResponse = new AiTaskResponse();
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            // A missing "data" key becomes an empty string here, which Gson turns into a null
            // list.
            String list = jsonObject.optString("data");
            Gson gson = new Gson();
            List<AiTask> taskList = gson.fromJson(list,
                    new TypeToken<List<AiTask>>() {
                    }.getType());
            combinationResponse.setTasks(taskList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written whatever happened above, so a reply that failed to parse still reports error
        // code 0 with tasks left null.
        combinationResponse.setErrorCode(0);
        return combinationResponse;
    }

    public List<AiTask> getTasks() {
        return tasks;
    }

    public void setTasks(List<AiTask> tasks) {
        this.tasks = tasks;
    }
}
