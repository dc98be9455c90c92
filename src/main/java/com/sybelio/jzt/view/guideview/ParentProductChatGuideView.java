/*
 * Chat guide overlay. It is visible only while the chat-guide flag is still true and the
 * app-update guide flag is false, so it waits until the update guide is no longer pending. Tapping
 * the chat child hides it, clears the chat flag for good, and then notifies the optional
 * ChatClickListener. The owner must call updateVisibility to apply the check, because nothing in
 * this class calls it on its own.
 */
package com.sybelio.jzt.view.guideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybelio.jzt.R;
import com.sybelio.utils.PreferenceUtils;

public class ParentProductChatGuideView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout chatView;

    private ChatClickListener listener;

    public ParentProductChatGuideView(Context context) {
        super(context);
    }

    public ParentProductChatGuideView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
    }

    private void bindViews() {
        // Looks up the child by id after inflation, so the layout must contain this id.
        chatView = findViewById(R.id.parent_product_chat_view);

        chatView.setOnClickListener(this);
    }

    public void updateVisibility() {
        if (shouldShowChatGuide()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public boolean shouldShowChatGuide() {
        boolean isUpdateGuideShow = PreferenceUtils.getBoolean("shared_preferences_set", "sp_guide_app_update", false);
        boolean isChatGuideShow = PreferenceUtils.getBoolean("shared_preferences_set", "sp_guide_chat_view", true);
        // With the defaults (chat true, update false) the result is true. Once either flag
        // changes, the guide stays hidden.
        return isChatGuideShow && !isUpdateGuideShow;
    }

    public void setChatClickListener(ChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parent_product_chat_view:
                // 设置隐藏
                setVisibility(View.GONE);
                // Persists the dismissal before the callback, so the listener already sees the
                // chat guide as done.
                PreferenceUtils.setBoolean("shared_preferences_set", "sp_guide_chat_view", false);
                if (listener != null) {
                    listener.onChatClick();
                }
                break;
        }
    }

    public interface ChatClickListener {
        void onChatClick();
    }
}
