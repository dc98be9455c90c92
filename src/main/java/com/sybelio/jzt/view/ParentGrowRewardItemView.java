package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.bean.ParentRewardItemInfo;

/**
 * One reward of the child in the reward pager: what it is, how many, and the button that claims it.
 */
public class ParentGrowRewardItemView extends LinearLayout {
    private TextView titleText;
    private TextView sendButton;
    private OnRewardSendListener sendListener;

    public interface OnRewardSendListener {
        void onSend();
    }

    public ParentGrowRewardItemView(Context context) {
        this(context, null);
    }

    public ParentGrowRewardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        sendButton = new TextView(context);
        sendButton.setText("领取");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener != null) {
                    sendListener.onSend();
                }
            }
        });
        addView(titleText);
        addView(sendButton);
    }

    public void bindData(ParentRewardItemInfo rewardInfo) {
        titleText.setText(rewardInfo.getType() + " x" + rewardInfo.getCount());
    }

    public void setSendListener(OnRewardSendListener sendListener) {
        this.sendListener = sendListener;
    }
}
