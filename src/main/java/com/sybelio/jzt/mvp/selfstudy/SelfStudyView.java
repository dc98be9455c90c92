/*
 * Receives the loaded edit info and the save outcome; the presenter only ever passes true to
 * onSaveResult.
 */
package com.sybelio.jzt.mvp.selfstudy;

import com.sybelio.jzt.bean.ParentStudyEditInfoList;
import com.sybelio.jzt.mvp.callback.ErrorView;

/**
 * 自学tab的UI层Base
 */
public interface SelfStudyView extends ErrorView {

    void showEditInfo(ParentStudyEditInfoList editInfo);

    void onSaveResult(boolean success);
}
