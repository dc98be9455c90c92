/*
 * A status panel that switches its inflated children between loading, error and hidden states. The
 * children are bound in onFinishInflate, so every setter needs inflation to have finished.
 * setStateMessage records the state and sets visibility for each ViewState. setStateWithTitle and
 * setStateWithStyle call it first and then adjust the title, icon and info text. The reloadable
 * flag is reset to true on LOADING, set through setReloadable and read by callers. The whole panel
 * acts as the retry click target.
 */
package com.sybelio.regist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.regist.R;
import com.sybelio.utils.StringUtils;

/**
 * 自定义错误页面显示
 */
public class CustomErrorInfoView extends LinearLayout {

    public enum ViewState {
        /**
         * In setStateMessage, SUCCESS and HIDE do the same thing: hide the panel and the loading
         * text.
         */
        SUCCESS, ERROR, LOADING, HIDE
    };

    private TextView info;
    private TextView title;
    private TextView loadingInfo;
    private ImageView icon;
    private FrameLayout loadingAnim;
    private boolean reloadable = true;
    /**
     * Stays null until the first state call.
     */
    private ViewState state = null;

    public CustomErrorInfoView(Context context) {
        super(context);
    }

    public CustomErrorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        loadingAnim = (FrameLayout) findViewById(R.id.custom_error_info_loading_anim);
        // The loading animation is visible from inflation onward, until ERROR hides it.
        loadingAnim.setVisibility(View.VISIBLE);
        icon = (ImageView) findViewById(R.id.custom_error_info_icon);
        title = (TextView) findViewById(R.id.custom_error_info_title);
        info = (TextView) findViewById(R.id.custom_error_info_info);
        loadingInfo = (TextView) findViewById(R.id.custom_loading_info_info);
        resetLayout();
    }

    /**
     * 设置进度条的文字信息
     */
    public void setLoadingInfo(String infoContent) {
        if (!StringUtils.isEmpty(infoContent)) {
            loadingInfo.setText(infoContent);
            loadingInfo.setVisibility(View.VISIBLE);
        } else {
            loadingInfo.setVisibility(View.GONE);
        }
    }

    public void setState(ViewState state) {
        setStateMessage(state, null);
    }

    public void setBackgroundColorRes(int cid) {
        setBackgroundColor(getResources().getColor(cid));
    }

    public void setStateWithTitle(ViewState state, String title, String message) {
        setStateMessage(state, message);
        // An empty title hides the icon as well as the title. A non-empty title leaves the icon as
        // setStateMessage set it.
        if (StringUtils.isEmpty(title)) {
            icon.setVisibility(View.GONE);
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(title);
        }
    }

    public void setStateWithStyle(ViewState state, boolean isShowTitle,
            String message, int txtColor, int drawableId) {
        setStateMessage(state, message);
        if (isShowTitle) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        setIconRes(drawableId);
        info.setTextColor(txtColor);
    }

    public void setIconRes(int rid) {
        icon.setImageResource(rid);
    }

    public void setRetryClickListener(View.OnClickListener retryListener) {
        // The listener is attached to the whole panel, so a tap anywhere in it triggers a retry.
        setOnClickListener(retryListener);
    }

    public void setTitleBackgroundRes(int rid) {
        title.setBackgroundResource(rid);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setInfoColor(int color) {
        info.setTextColor(color);
    }

    public void setInfoText(String str) {
        info.setText(str);
    }

    /**
     * 设置页面状态
     */
    public void setStateMessage(ViewState state, String message) {
        this.state = state;
        // A null state throws NullPointerException here, from the switch on the enum.
        switch (state) {
        case SUCCESS:
            setVisibility(View.GONE);
            loadingInfo.setVisibility(View.GONE);
            break;
        case ERROR:
            setVisibility(View.VISIBLE);
            loadingAnim.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            loadingInfo.setVisibility(View.GONE);
            // A null message keeps the previous info text; an empty string clears it.
            if (message != null) {
                info.setText(message);
            }
            break;
        case LOADING:
            reloadable = true;
            // The title text is reset here while the title is hidden. A later ERROR state shows
            // this text unless it is changed first.
            title.setText("\u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d");
            setVisibility(View.VISIBLE);
            loadingAnim.setVisibility(View.VISIBLE);
            info.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            break;
        case HIDE:
            setVisibility(View.GONE);
            loadingInfo.setVisibility(View.GONE);
            break;
        }
    }

    public void setTitleText(String titleText) {
        title.setText(titleText);
    }

    /**
     * 设置这个状态下是否允许进行再次加载操作
     */
    public void setReloadable(boolean flag, String message) {
        reloadable = flag;
        // Passing true changes only the flag and leaves the title as it was.
        if (!reloadable) {
            if (StringUtils.isEmpty(message)) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(message);
                title.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isReloadable() {
        return reloadable;
    }

    public ViewState getState() {
        return state;
    }

    private void resetLayout() {
    }
}
