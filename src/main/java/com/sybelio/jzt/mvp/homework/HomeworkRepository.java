/*
 * Fetches homework data by building a request parameter object and handing it to RequestDispatcher
 * with an ApiListener. On success the listener casts the ApiResponse to the expected response
 * class, extracts the payload and forwards it to the ExtendedCallback.Callback. Failures from
 * onError3 are passed on with their code and message unchanged. The homework feed forwards its
 * info object as returned, while the bottom menu turns a null response or an empty list into
 * onError with code 0 and an empty reason. The class has no instance fields, so separate calls
 * share nothing but the static string.
 */
package com.sybelio.jzt.mvp.homework;

import com.sybelio.jzt.api.BottomMenuListResponse;
import com.sybelio.jzt.api.GroupCreateParameter;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ParentHomeworkDynResponseData;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SidParameter2;
import com.sybelio.jzt.bean.ParentBottomMenuRootData;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo;
import com.sybelio.jzt.mvp.callback.ExtendedCallback;
import com.sybelio.network.request.ApiResponse;

import java.util.List;

/**
 * 作业动态相关数据获取
 */
public class HomeworkRepository implements HomeworkDataSource {

    /**
     * Public static, non-final JSON text: a success result and a card_list of two homework cards,
     * each with type and date fields, subject icon path, title, content, a top tag and its color,
     * a card_ext_info array, teacher fields, and a button label and link.
     */
    public static String sampleJson = "{\n" +
            "  \"result\": \"success\",\n" +
            "  \"card_list\": [\n" +
            "    {\n" +
            "      \"type_id\": \"201803_5aa9f108770dca3888c49082_1\",\n" +
            "      \"create_date\": 1521097475851,\n" +
            "      \"show_date\": \"03月15日\",\n" +
            "      \"subject\": \"/public/skin/parentMobile/images/group_circle/english.png\",\n" +
            "      \"title\": \"全班作业情况\",\n" +
            "      \"type_name\": \"HOMEWORK_REPORT\",\n" +
            "      \"top_tag\": \"未阅\",\n" +
            "      \"top_tag_color\": \"#FC6C4F\",\n" +
            "      \"content\": \"这次作业全班情况，包括优异的同学、待提高的同学，还有一些错题的情况……请家长阅读并重视！\",\n" +
            "      \"card_ext_info\": [\n" +
            "        {\n" +
            "          \"ext_color\": \"#9EA5B8\",\n" +
            "          \"ext_title\": \"03月15日作业，内容：1课\",\n" +
            "          \"ext_icon\": \"/public/skin/parentMobile/images/group_circle/shape.png\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"teacher_name\": \"小雨\",\n" +
            "      \"teacher_avatar\": \"http://cdn-portrait.test.company.example/gridfs/avatar-124578-55b0b399a475cb2988375387.jpg\",\n" +
            "      \"btn_tag\": \"作业日报详情\",\n" +
            "      \"btn_link\": \"/view/reportv5/share?homeworkIds=201803_5aa9f108770dca3888c49082_1&subject=ENGLISH&shareList=achievementPartTwo_unFinishedStudentReports\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"type_id\": \"OH_5aaa179b770dca56f4138f91\",\n" +
            "      \"create_date\": 1521096603332,\n" +
            "      \"subject\": \"/public/skin/parentMobile/images/group_circle/english.png\",\n" +
            "      \"title\": \"作业单\",\n" +
            "      \"type_name\": \"OFFLINE_HOMEWORK\",\n" +
            "      \"top_tag\": \"待家长确认\",\n" +
            "      \"top_tag_color\": \"#FC6C4F\",\n" +
            "      \"content\": \"线下作业<br>1.听课文磁带(1课,3遍)\",\n" +
            "      \"card_ext_info\": [\n" +
            "        {\n" +
            "          \"ext_color\": \"#9EA5B8\",\n" +
            "          \"ext_title\": \"截止03月15日 23:59\",\n" +
            "          \"ext_icon\": \"/public/skin/parentMobile/images/group_circle/time.png\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"teacher_name\": \"小雨\",\n" +
            "      \"teacher_avatar\": \"http://cdn-portrait.test.company.example/gridfs/avatar-124578-55b0b399a475cb2988375387.jpg\",\n" +
            "      \"btn_tag\": \"作业单详情\",\n" +
            "      \"btn_link\": \"/view/offlinehomework/detail?needTitle=true&ohids=OH_5aaa179b770dca56f4138f91\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    @Override
    public void loadHomeworkDyn(String sid, String subject, String classId, final ExtendedCallback.Callback callback) {
        // The student, subject and class ids are passed to GroupCreateParameter in the same order
        // as this method's parameters.
        GroupCreateParameter parameter = new GroupCreateParameter(sid, subject, classId);
        RequestDispatcher.dispatch(parameter, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The cast assumes the dispatcher answers this parameter with
                // ParentHomeworkDynResponseData; any other response class throws
                // ClassCastException here.
                ParentHomeworkDynResponseData hwDyn = (ParentHomeworkDynResponseData) response;
                ParentHomeworkDynInfo hwDynInfo = hwDyn.getHomeworkDynInfo();
                // A null callback is accepted, and the result is then dropped.
                if (callback != null) {
                    callback.onSuccess(hwDynInfo);
                }
            }

            @Override
            public void onError3(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void loadBottomMenu(String sid, String subject, final Callback callback) {
        // SidParameter2 takes the subject first and the sid second, the reverse of this method's
        // parameter order.
        SidParameter2 checkBottomParam = new SidParameter2(subject, sid);
        RequestDispatcher.dispatch(checkBottomParam, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                BottomMenuListResponse responseData = (BottomMenuListResponse) response;
                // A response of another class fails at the cast above, so this check covers only a
                // null response.
                if (responseData != null) {
                    List<ParentBottomMenuRootData> dataList = responseData.getBottomMenuList();
                    // Success needs at least one entry; a list of size 0 goes to onError(0, "")
                    // like a missing list does.
                    if (dataList != null && dataList.size() > 0) {
                        callback.onSuccess(dataList);
                    } else {
                        // The empty-list case and the null-response case report the same code 0
                        // with an empty reason.
                        callback.onError(0, "");
                    }
                } else if (callback != null) {
                    callback.onError(0, "");
                }
            }

            @Override
            public void onError3(int errorCode, String errorMessage) {
                // Dispatcher failures are forwarded with their code and message untouched.
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

}
