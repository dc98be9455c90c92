/*
 * Loads and caches the self-study edit info for one student. setUserId stores the id, and
 * loadEditInfo builds a SidDefaultApiParameter from it and dispatches the request. On success the
 * response's edit info list is saved in a field before the listener's onSuccess runs, so
 * getEditInfo returns the new data from inside that callback. A null response becomes onError with
 * code 0 and an empty reason, and request failures pass their code and message through. The cached
 * value stays until the next successful load overwrites it.
 */
package com.sybelio.jzt.mvp.selfstudy;

import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ParentStudyEditInfoData;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SidDefaultApiParameter;
import com.sybelio.jzt.bean.ParentStudyEditInfoList;
import com.sybelio.network.request.ApiResponse;

/**
 * The presenter creates one instance and reuses it, so userId and editInfo carry over between
 * calls, and a second load replaces the first result.
 */
public class SelfStudyRepository implements SelfStudyDataSource {

    /**
     * Read when loadEditInfo builds its parameter, so changing it afterwards does not alter a
     * request that has already been dispatched.
     */
    private String userId;
    /**
     * Null until the first successful response; it is written inside the listener callback and
     * read by getEditInfo.
     */
    private ParentStudyEditInfoList editInfo;

    @Override
    public ParentStudyEditInfoList getEditInfo() {
        // Returns the field itself, so every caller shares the same list object.
        return editInfo;
    }

    @Override
    public void setUserId(String sid) {
        this.userId = sid;
    }

    @Override
    public void loadEditInfo(final ResultListener resultListener) {
        // Uses the stored userId, which is still null if setUserId was never called.
        SidDefaultApiParameter param = new SidDefaultApiParameter(userId);
        RequestDispatcher.dispatch(param, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The cast assumes the dispatcher answers this parameter with
                // ParentStudyEditInfoData; only a null response reaches the else branch below.
                ParentStudyEditInfoData editInfoData = (ParentStudyEditInfoData) response;
                if (editInfoData != null) {
                    // Stored before notifying, so a listener that calls getEditInfo, as the
                    // presenter does, reads this result rather than an older one.
                    editInfo = editInfoData.getEditInfoList();
                    if (resultListener != null) {
                        resultListener.onSuccess();
                    }
                } else if (resultListener != null) {
                    // A null response is reported as code 0 with an empty reason, the same shape
                    // HomeworkRepository uses for missing menu data.
                    resultListener.onError(0, "");
                }
            }

            @Override
            public void onError3(int errorCode, String errorMessage) {
                // Failures keep their original code and message, and the cached editInfo is left
                // as it was.
                if (resultListener != null) {
                    resultListener.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Builds JSON with a success result, a my_selected_list of three entries and an option_list of
     * two. Each entry has self_study_type, name, label and label color fields, a label_reminder
     * object with text, colors and id, function_type and function_key, icon_url and bottom_text.
     */
    private static String sampleJson() {
        // Only some entries carry a tag field. function_type is either H5, paired with a page
        // address in function_key, or NATIVE, paired with a key name. Key order differs between
        // entries, which JSON does not treat as meaningful.
        return "{\n" +
                "    \"result\":\"success\",\n" +
                "    \"my_selected_list\":[\n" +
                "        {\n" +
                "            \"self_study_type\":\"FEE_COURSE\",\n" +
                "            \"name\":\"英语同步训练\",\n" +
                "            \"label\":\"5道语文错题\",\n" +
                "            \"label_color\":\"#FF8971\",\n" +
                "            \"label_text_color\":\"#98A4C7\",\n" +
                "            \"label_reminder\":{\n" +
                "                \"text\":\"这里是点击消息的消息\",\n" +
                "                \"color\":\"#FF8933\",\n" +
                "                \"text_color\":\"#FC6C4F\",\n" +
                "                \"id\":\"823637728291\"\n" +
                "            },\n" +
                "            \"function_type\":\"H5\",\n" +
                "            \"function_key\":\"https://www.company.example/dkkdkdkdkd.vpage\",\n" +
                "            \"icon_url\":\"https://www.12312l31231j23k1j23j12l3j1.jap\",\n" +
                "            \"tag\":\"free\",\n" +
                "            \"bottom_text\":\"王小明等10明同班同学在使用\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"self_study_type\":\"PIC_LISTEN_ENLGISH\",\n" +
                "            \"name\":\"语文同步训练\",\n" +
                "            \"label\":\"Lesson1 xxxxxxx\",\n" +
                "            \"label_color\":\"#333333\",\n" +
                "            \"label_text_color\":\"#98A4C7\",\n" +
                "            \"label_reminder\":{ \n" +
                "                \"text\":\"这里是点击消息的消息\",\n" +
                "                \"color\":\"#FF8933\",\n" +
                "                \"text_color\":\"#FC6C4F\",\n" +
                "                \"id\":\"823637728291\"\n" +
                "            },\n" +
                "            \"function_type\":\"NATIVE\",\n" +
                "            \"function_key\":\"PIC_LISTEN\",\n" +
                "            \"icon_url\":\"https://www.12312l31231j23k1j23j12l3j1.jap\",\n" +
                "            \"tag\":\"free\",\n" +
                "            \"bottom_text\":\"王小明等10明同班同学在使用\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"self_study_type\":\"PIC_LISTEN_ENLGISH\",\n" +
                "            \"name\":\"数序同步训练\",\n" +
                "            \"label\":\"Lesson1 xxxxxxx\",\n" +
                "            \"label_text_color\":\"#98A4C7\",\n" +
                "            \"label_reminder\":{\n" +
                "                \"text\":\"这里是点击消息的消息\",\n" +
                "                \"color\":\"#FF8933\",\n" +
                "                \"text_color\":\"#FC6C4F\",\n" +
                "                \"id\":\"823637728291\"\n" +
                "            },\n" +
                "            \"label_color\":\"#333333\",\n" +
                "            \"function_type\":\"H5\",\n" +
                "            \"function_key\":\"https://www.12312l31231j23k1j23j12l3j1.jap\",\n" +
                "            \"icon_url\":\"https://www.12312l31231j23k1j23j12l3j1.jap\",\n" +
                "            \"bottom_text\":\"王小明等10明同班同学在使用\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"option_list\":[\n" +
                "        {\n" +
                "            \"self_study_type\":\"FEE_COURSE\",\n" +
                "            \"name\":\"英语同步训练\",\n" +
                "            \"label\":\"5道语文错题\",\n" +
                "            \"label_color\":\"#FF8971\",\n" +
                "            \"label_text_color\":\"#98A4C7\",\n" +
                "            \"label_reminder\":{\n" +
                "                \"text\":\"这里是点击消息的消息\",\n" +
                "                \"color\":\"#FF8933\",\n" +
                "                \"text_color\":\"#FC6C4F\",\n" +
                "                \"id\":\"823637728291\"\n" +
                "            },\n" +
                "            \"function_type\":\"H5\",\n" +
                "            \"function_key\":\"https://www.company.example/dkkdkdkdkd.vpage\",\n" +
                "            \"icon_url\":\"https://www.12312l31231j23k1j23j12l3j1.jap\",\n" +
                "            \"tag\":\"free\",\n" +
                "            \"bottom_text\":\"王小明等10明同班同学在使用\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"self_study_type\":\"PIC_LISTEN_ENLGISH\",\n" +
                "            \"name\":\"数序同步训练\",\n" +
                "            \"label\":\"Lesson1 xxxxxxx\",\n" +
                "            \"label_text_color\":\"#98A4C7\",\n" +
                "            \"label_reminder\":{\n" +
                "                \"text\":\"这里是点击消息的消息\",\n" +
                "                \"color\":\"#FF8933\",\n" +
                "                \"text_color\":\"#FC6C4F\",\n" +
                "                \"id\":\"823637728291\"\n" +
                "            },\n" +
                "            \"label_color\":\"#333333\",\n" +
                "            \"function_type\":\"H5\",\n" +
                "            \"function_key\":\"https://www.12312l31231j23k1j23j12l3j1.jap\",\n" +
                "            \"icon_url\":\"https://www.12312l31231j23k1j23j12l3j1.jap\",\n" +
                "            \"bottom_text\":\"王小明等10明同班同学在使用\"\n" +
                "        }\n" +
                "    ]\n" +
                "}";
    }
}
