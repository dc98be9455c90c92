/*
 * Footer for a list that shows one of four load-more states. onFinishInflate looks up the child
 * views by id once inflation ends, and setLoadMoreStatus then sets their visibility for the chosen
 * state. setProgressColor tints the spinner. Both setters use the references stored during that
 * lookup, so the footer must come from a layout inflation before they are called.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.library.views.CustomProgressBar;

/**
 * 预加载底部加载更多
 *
 */
public class DubCustomFooterLoadMoreView extends LinearLayout {

    /**
     * enLoadMoreStatusClick shows only the tappable "more" text, with no spinner or bottom line.
     */
    public enum LoadMoreStatus {
        // enLoadMoreStatusLoading, 加载中
        // enLoadMoreStatusHide, 隐藏footer view
        // enLoadNoMoreStatusInfo, 加载全部,显示没有更多了
        enLoadMoreStatusHide, enLoadMoreStatusLoading,enLoadNoMoreStatusInfo,enLoadMoreStatusClick
    }

    private CustomProgressBar progressBar;

    private View loadingView = null;
    private TextView moreView = null;
    private TextView noMoreView = null;
    private View bottomLineView = null;

    public DubCustomFooterLoadMoreView(Context context) {
        super(context);
    }

    public DubCustomFooterLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation has finished, so the lookup is done here rather than
        // in the constructors.
        initViews();
    }

    private void initViews() {
        progressBar = (CustomProgressBar) findViewById(R.id.dubing_custom_footer_load_more_loading_progress);
        progressBar.setIndeterminateDrawable(progressBar
                .getIndeterminateDrawable());

        loadingView = findViewById(R.id.dubing_custom_footer_load_more_loading);
        moreView = (TextView) findViewById(R.id.dubing_custom_footer_load_more_more);
        noMoreView = (TextView) findViewById(R.id.dubing_custom_footer_text_no_more);
        bottomLineView = findViewById(R.id.dubing_custom_footer_bottom_line);
    }

    /**
     * 设置状态信息
     */
    public void setLoadMoreStatus(LoadMoreStatus loadMoreStatus) {
        // Each case sets the footer and its children explicitly, so the result does not depend on
        // the previous state. Hide leaves the loading view and progress bar untouched, but they
        // are not shown anyway because the whole footer is GONE.
        switch (loadMoreStatus) {
            case enLoadMoreStatusHide:
                setVisibility(View.GONE);
                moreView.setVisibility(View.GONE);
                noMoreView.setVisibility(View.GONE);
                bottomLineView.setVisibility(View.GONE);
                break;
            case enLoadMoreStatusClick:
                setVisibility(View.VISIBLE);
                moreView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                noMoreView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                bottomLineView.setVisibility(View.GONE);
                break;
            case enLoadMoreStatusLoading:
                setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                noMoreView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                bottomLineView.setVisibility(View.GONE);
                break;
            case enLoadNoMoreStatusInfo:
                setVisibility(View.VISIBLE);
                noMoreView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Only this state shows the bottom line beneath the "no more" text.
                bottomLineView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    public void setProgressColor(int color){
        // Before inflation finishes, progressBar is null and the call does nothing.
        if(progressBar != null){
            Drawable d = progressBar.getIndeterminateDrawable();
//        自定义Drawable颜色
            d.setColorFilter(new LightingColorFilter(0x000000, color));
            // Handing the drawable back to the bar makes it use the filtered drawable.
            progressBar.setIndeterminateDrawable(d);
        }
    }

}
