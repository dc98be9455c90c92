/*
 * The chat row for another user's message. onFinishInflate caches the content, name, time and
 * avatar views. setContent fills the content, name and avatar, and setTime fills the time; empty
 * text collapses the matching view with GONE. The time view uses the same showTime id as
 * MessageMeReply.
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

public class MessageOtherReply extends LinearLayout {

    private TextView contentView;
    private TextView timeView;
    private TextView nameView;
    private TextView labelView;
    private AutoDownloadImgView avatarView;

    public MessageOtherReply(Context context) {
        super(context, null);
    }

    public MessageOtherReply(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        contentView = (TextView) findViewById(R.id.learn_message_other_content);
        nameView = (TextView) findViewById(R.id.learn_message_other_name);
        timeView = (TextView) findViewById(R.id.showTime);
        avatarView = (AutoDownloadImgView) findViewById(R.id.learn_message_other_header);
    }

    /**
     * Content and name collapse independently, so a row can show just the avatar when both are
     * empty.
     */
    public void setContent(String content, String imgUrl, String name, boolean isTeacher) {
        if(!StringUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if(StringUtils.isEmpty(name)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(name);
        }
        avatarView.setImageWithPlaceholder(imgUrl, R.drawable.problem_detail_default_avatar);
    }

    /**
     * Call this only after inflation, since timeView is null before then.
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
