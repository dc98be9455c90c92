/*
 * The chat row for the current user's own message. onFinishInflate caches the content, time and
 * avatar views, and setContent and setTime fill them. Empty content or an empty time is collapsed
 * with GONE so it takes no space.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

public class MessageMeReply extends LinearLayout {

    private TextView contentView;
    private TextView timeView;
    private AutoDownloadImgView avatarView;

    public MessageMeReply(Context context) {
        super(context, null);
    }

    public MessageMeReply(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        contentView = (TextView) findViewById(R.id.learn_message_mine_content);
        timeView = (TextView) findViewById(R.id.showTime);
        avatarView = (AutoDownloadImgView) findViewById(R.id.learn_message_mine_header);
    }

    /**
     * The avatar loads with the default placeholder whether or not there is content; call this
     * only after inflation.
     */
    public void setContent(String content, String imgUrl) {
        if(!StringUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        avatarView.setImageWithPlaceholder(imgUrl, R.drawable.problem_detail_default_avatar);
    }

    /**
     * An empty time collapses its row, and a non-empty one shows it again, so the row can be
     * rebound either way.
     */
    public void setTime(String time) {
        if (StringUtils.isEmpty(time)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(time);
        }
    }

    public interface OnReplyActionListener {
        void onAction(int pos);
    }
}
