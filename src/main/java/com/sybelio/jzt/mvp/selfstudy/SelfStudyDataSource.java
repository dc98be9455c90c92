/*
 * Stateful self-study source: setUserId must come before loadEditInfo, and getEditInfo returns the
 * loaded data once the listener's onSuccess fires.
 */
package com.sybelio.jzt.mvp.selfstudy;

import com.sybelio.jzt.bean.ParentStudyEditInfoList;
import com.sybelio.jzt.mvp.callback.DataCallback;

public interface SelfStudyDataSource extends DataCallback {
    /**
     * 设置数据源-学生ID
     */
    void setUserId(String sid);

    /**
     * 分布加载数据源
     */
    void loadEditInfo(ResultListener listener);

    /**
     * 获取自学列表编辑信息-当前选择的自学模块、可选的自学项
     */
    ParentStudyEditInfoList getEditInfo();
}
