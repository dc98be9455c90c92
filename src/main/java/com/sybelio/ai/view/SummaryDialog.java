package com.sybelio.ai.view;

import android.app.Activity;

/**
 * 单元还没学完时点“学习总结”的提示
 */
public class SummaryDialog extends AiMessageDialog {

    public SummaryDialog(Activity activity) {
        super(activity, "完成本单元的全部课程后可以查看学习总结");
    }

    public void show(long millis) {
        showFor(millis);
    }
}
