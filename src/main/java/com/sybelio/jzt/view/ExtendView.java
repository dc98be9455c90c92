/*
 * Provides a collapsible widget with an arrow, an icon and an info text that slides between
 * expanded and shrunk states. Clicks on the three children go to onClick, which either toggles the
 * state or reports an info click to the ExtendListener. toggleExpand animates this view's right
 * margin over 400 ms and notifies the listener as the animation starts. The shared expanded flag
 * flips only when the animation ends or is cancelled, and the child click listeners are removed
 * while it runs, so no toggle can start mid-animation.
 */
package com.sybelio.jzt.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class ExtendView extends FrameLayout implements View.OnClickListener {
    private static final long ANIMATION_DURATION = 400;

    /**
     * Starts true. toggleExpand and onClick read it to choose the animation direction and what a
     * tap means, and only animatorListener flips it.
     */
    private boolean expanded = true;

    private ImageView arrowView;
    private RelativeLayout iconLayout;
    private AutoDownloadImgView icon;
    private TextView infoView;

    private ExtendListener listener;

    /**
     * 点击动画
     */
    private final ValueAnimator.AnimatorUpdateListener marginUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Sets the right margin of this ExtendView itself, not of infoView. The cast means the
            // parent must be a RelativeLayout.
            RelativeLayout.LayoutParams infoViewLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            infoViewLayoutParams.rightMargin = (Integer) valueAnimator.getAnimatedValue();
            setLayoutParams(infoViewLayoutParams);
        }
    };
    /**
     * 动画监听器
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animator) {
            // Removing the child listeners stops taps from starting a second animation while
            // expanded still holds the old value.
            arrowView.setOnClickListener(null);
            iconLayout.setOnClickListener(null);
            infoView.setOnClickListener(null);
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            arrowView.setOnClickListener(ExtendView.this);
            iconLayout.setOnClickListener(ExtendView.this);
            infoView.setOnClickListener(ExtendView.this);

            // The flag flips here rather than in toggleExpand, so it matches the finished
            // animation. The arrow image is then chosen for the new state.
            expanded = !expanded;
            if (expanded) {
                arrowView.setImageResource(R.drawable.ic_view_extend_arrow_shrink);
            } else {
                arrowView.setImageResource(R.drawable.ic_view_extend_arrow_extend);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            // A cancelled animation still flips the state and restores the click listeners.
            onAnimationEnd(animator);
        }
    };

    public ExtendView(Context context) {
        this(context, null);
    }

    public ExtendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * 展开、收起事件回调
     * 
     * @param listener
     */
    public void setExtendListener(ExtendListener listener) {
        this.listener = listener;
    }

    /**
     * extendView数据传递
     * 
     * @param iconUrl
     *            extendView展开后的图标
     * @param placeholder
     *            显示图标的占位图
     * @param extendViewInfo
     *            extendView展开前的文本
     */
    public void setData(String iconUrl, int placeholder, String extendViewInfo) {
        // A null or empty URL shows the placeholder resource directly instead of downloading.
        if (iconUrl != null && !iconUrl.equals("")) {
            icon.setImageWithPlaceholder(iconUrl, placeholder);
        } else {
            icon.setImageResource(placeholder);
        }
        infoView.setText(extendViewInfo);
    }

    private void toggleExpand() {
        if (expanded) {
            // Example: an info width of 200 gives right margin values from 0 to -200, and the
            // reverse range is used to expand. The width is read at click time; an unmeasured info
            // view has width 0, so the margin would not move.
            ValueAnimator animator = ValueAnimator.ofInt(0, -infoView.getWidth());
            animator.setDuration(ANIMATION_DURATION);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setTarget(infoView);
            animator.addUpdateListener(marginUpdateListener);
            animator.addListener(animatorListener);
            animator.start();

            if (listener != null) {
                // The listener hears the new action when the animation starts, before expanded
                // flips.
                listener.setVolume(ExtendListener.ACTION_SHRINK);
            }
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(-infoView.getWidth(), 0);
            animator.setDuration(ANIMATION_DURATION);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setTarget(infoView);
            animator.addUpdateListener(marginUpdateListener);
            animator.addListener(animatorListener);
            animator.start();

            if (listener != null) {
                listener.setVolume(ExtendListener.ACTION_EXTEND);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == arrowView) {
            toggleExpand();
        } else if (view == iconLayout) {
            // When shrunk, a tap on the icon expands the view instead of reporting a click.
            if (expanded) {
                if (listener != null) {
                    listener.setVolume(ExtendListener.ACTION_INFO_CLICK);
                }
            } else {
                toggleExpand();
            }
        } else if (view == infoView && expanded) {
            if (listener != null) {
                listener.setVolume(ExtendListener.ACTION_INFO_CLICK);
            }
        }
    }

    private void initViews() {
        // The layout is inflated without attaching and then added, so its root becomes a child of
        // this FrameLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_extend, this, false);

        arrowView = (ImageView) rootView.findViewById(R.id.iv_view_extend_arrow);
        iconLayout = (RelativeLayout) rootView.findViewById(R.id.rl_view_extend_icon);
        icon = (AutoDownloadImgView) rootView.findViewById(R.id.iv_view_extend_icon);
        infoView = (TextView) rootView.findViewById(R.id.tv_view_extend_info);

        arrowView.setOnClickListener(this);
        iconLayout.setOnClickListener(this);
        infoView.setOnClickListener(this);

        addView(rootView);
    }

    /**
     * Action codes passed to setVolume: 1 is an info click, 2 is expand and 3 is shrink.
     */
    public interface ExtendListener {
        static int ACTION_INFO_CLICK = 1;
        static int ACTION_EXTEND = 2;
        static int ACTION_SHRINK = 3;

        void setVolume(int action);
    }
}
