/*
 * Shows one homework notice as a row: the notice text rendered from HTML and, when a timestamp is
 * present, its formatted time. ButterKnife fills its two text fields once the layout has inflated,
 * so bindInfo works only after onFinishInflate has run.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentMessageClassGroupInfo;
import com.sybelio.jzt.crypto.DateFormatter;

public class ParentGrowHomeWorkNotifyItemView extends LinearLayout {

    private Context context;

    @BindView(R.id.parent_item_notify_content)
    TextView mtvNotifyContent;

    @BindView(R.id.parent_item_notify_time)
    TextView mtvNotifyTime;

    public ParentGrowHomeWorkNotifyItemView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowHomeWorkNotifyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowHomeWorkNotifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after the children exist, is what fills mtvNotifyContent and
        // mtvNotifyTime; before this point both are null and bindInfo would fail.
        ButterKnife.bind(ParentGrowHomeWorkNotifyItemView.this, this);
    }

    public void bindInfo(ParentMessageClassGroupInfo groupInfo) {
        mtvNotifyContent.setText(Html.fromHtml(groupInfo.getGroup_ext_info()));
        // A time of zero means there is no timestamp, so the time label is removed from the layout
        // with GONE instead of showing a formatted zero.
        if (groupInfo.getGroup_ext_info_time() != 0) {
            mtvNotifyTime.setVisibility(VISIBLE);
            mtvNotifyTime.setText(DateFormatter.formatTime(groupInfo.getGroup_ext_info_time()));
        } else {
            mtvNotifyTime.setVisibility(GONE);
        }

    }
}
