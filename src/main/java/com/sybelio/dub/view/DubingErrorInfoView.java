/*
 * Full-area overlay that shows one of several states over a screen: a loading animation, an error
 * with icon, title and message, a message-only hint, or nothing. Children are bound and the
 * looping animation drawable is loaded once inflation finishes. Afterwards callers drive
 * everything through setState or setStateWithMessage. They can then refine the icon with
 * showErrorIcon or setHintIcon after choosing a state.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.library.views.CustomAnimationList;

public class DubingErrorInfoView extends RelativeLayout {

    private ImageView titleFirstView;

    private CustomAnimationList loadingAnimation;

    private ImageView errorIcon;

    private TextView errorTitle;

    private TextView errorInfo;

    public DubingErrorInfoView(Context context) {
        super(context);
    }

    public DubingErrorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before any setState call, because every visible state branch dereferences the
        // child fields assigned here.
        bindViews();
    }

    private void bindViews() {
        titleFirstView = (ImageView) findViewById(R.id.dubing_custom_title_first_view);
        loadingAnimation = (CustomAnimationList) findViewById(R.id.dubing_custom_error_background);
        errorIcon = (ImageView) findViewById(R.id.dubing_custom_error_info_icon);
        errorTitle = (TextView) findViewById(R.id.dubing_custom_error_info_title);
        errorInfo = (TextView) findViewById(R.id.dubing_custom_error_info_info);
        loadLoadingAnimation();
    }

    /**
     * Registers the listener on the whole overlay, so a tap anywhere on it, for example on the
     * error message, reaches the caller.
     */
    public void setOnViewClickListener(OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }

    public void hideFirstTitle(boolean flag) {
        titleFirstView.setVisibility(View.GONE);
    }

    public void setState(ViewState state) {
        setStateWithMessage(state, null);
    }

    /**
     * HIDE and SUCCESS both just hide the overlay and leave the children as they were. A null
     * message keeps whatever text errorInfo already showed, so setState(ERROR) after
     * setStateWithMessage(ERROR, msg) still displays msg.
     */
    public void setStateWithMessage(ViewState state, String message) {
        switch (state) {
            case HIDE:
            case SUCCESS: {
                setVisibility(View.GONE);
                break;
            }

            case LOADING: {
                setVisibility(View.VISIBLE);
                loadingAnimation.setVisibility(View.VISIBLE);
                // The animation is started only in LOADING and stopped in ERROR and ONLY_HINT.
                // Hiding through HIDE or SUCCESS leaves it as it was.
                loadingAnimation.startAnimation();
                errorIcon.setVisibility(View.GONE);
                errorTitle.setVisibility(View.GONE);
                errorInfo.setVisibility(View.GONE);
                titleFirstView.setVisibility(View.GONE);
                break;
            }
            case ERROR: {
                setVisibility(View.VISIBLE);
                loadingAnimation.setVisibility(View.GONE);
                loadingAnimation.stopAnimation();
                errorIcon.setVisibility(View.VISIBLE);
                errorInfo.setVisibility(View.VISIBLE);
                errorTitle.setVisibility(View.VISIBLE);
                titleFirstView.setVisibility(View.GONE);
                if (message != null) {
                    errorInfo.setText(message);
                }
                break;
            }

            case ONLY_HINT: {
                setVisibility(View.VISIBLE);
                loadingAnimation.setVisibility(View.GONE);
                loadingAnimation.stopAnimation();
                errorIcon.setVisibility(View.GONE);
                errorTitle.setVisibility(View.GONE);
                errorInfo.setVisibility(View.VISIBLE);
                titleFirstView.setVisibility(View.GONE);
                if (message != null) {
                    errorInfo.setText(message);
                }
                break;
            }
        }

    }

    /**
     * A resId of 0 leaves the icon untouched. Otherwise the icon becomes visible and the title is
     * hidden, unlike setHintIcon, which leaves the title as it is.
     */
    public void showErrorIcon(int resId) {
        if (resId != 0) {
            errorIcon.setBackgroundResource(resId);
            errorTitle.setVisibility(View.GONE);
            errorIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setHintIcon(int resId) {
        if (resId != 0) {
            errorIcon.setBackgroundResource(resId);
            errorIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setIconAndTitleVisibility(int visible) {
        errorIcon.setVisibility(visible);
        errorTitle.setVisibility(visible);
    }

    private void loadLoadingAnimation() {
        // Any ordinary exception while loading the animation is only printed, and the view
        // continues without that image.
        try {
            loadingAnimation.setImageResource(R.drawable.dubing_error_view_loading_anim);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            // Fall back to a single frame when the full animation does not fit in memory
            try {
                loadingAnimation.setImageResource(R.drawable.dubing_custom_error_loading_0001);
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * HIDE and SUCCESS are handled identically by setStateWithMessage.
     */
    public enum ViewState {
        SUCCESS, ERROR, LOADING, HIDE, ONLY_HINT
    }
}
