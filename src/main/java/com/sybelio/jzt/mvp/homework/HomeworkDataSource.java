/*
 * Homework data contract: both loads take the student id and subject and report back through an
 * ExtendedCallback.Callback carrying an Object result.
 */
package com.sybelio.jzt.mvp.homework;

import com.sybelio.jzt.mvp.callback.ExtendedCallback;

/**
 * 作业动态相关的数据交互层抽象
 */
public interface HomeworkDataSource extends ExtendedCallback {
    void loadHomeworkDyn(String sid, String subject, String classId, Callback callback);

    void loadBottomMenu(String sid, String subject, Callback callback);
}
