package com.sybelio.dub.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.sybelio.dub.activity.DubingOriginDetailActivity;
import com.sybelio.dub.helper.DubStatistics;

/**
 * 专辑详情里的一个视频卡片。与作业的视频卡片相同，“去配音”打开原视频详情（非作业）。
 */
public class DubingVideoListItemView extends DubingHomeworkVideoListItemView {

    public DubingVideoListItemView(Context context) {
        super(context);
    }

    public DubingVideoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dubingBeginClick(View view) {
        Context context = getContext();
        Intent intent = new Intent(context, DubingOriginDetailActivity.class);
        intent.putExtra(DubingOriginDetailActivity.EXTRA_DUB_ID, videoInfo.getId());
        intent.putExtra("key_category_id", dubId);
        context.startActivity(intent);
        DubStatistics.logEvent("m_Q5i7Fy5K", "o_Osguvb4e", videoInfo.getId(), "去配音");
    }
}
