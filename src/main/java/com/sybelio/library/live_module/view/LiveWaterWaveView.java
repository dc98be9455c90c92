/*
 * Shows a pulsing ripple made of three circles from live_water_wave_layout. startWaves builds a
 * fresh scale-and-fade animation for each circle and posts three handler messages 0, 300 and 600
 * ms apart. Each message makes its circle visible and starts that circle's animation, so the rings
 * pulse out of phase. stopWaves stops and hides all three circles and drops any messages still
 * pending.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.sybelio.library.live_module.R;

public class LiveWaterWaveView extends FrameLayout {

    private Context context;

    // 第3个圈 相对于第2个圈的延时
    // 第2个圈 相对第一个圈的延时
    private static final int WAVE_DELAY_MS = 300;

    // 最大的放大系数
    private double maxScale = 1.1;

    public LiveWaterWaveView(Context context) {
        this(context, null);
    }


    public LiveWaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflates into this FrameLayout itself (attachToRoot true), so the circle views become
        // children of this view.
        View view = inflater.inflate(R.layout.live_water_wave_layout, this, true);
        bindViews(view);
    }

    private View circleFirst, circleSecond, circleThird;

    private void bindViews(View view) {
        circleFirst = view.findViewById(R.id.live_water_wave_circle_first);
        circleSecond = view.findViewById(R.id.live_water_wave_circle_second);
        circleThird = view.findViewById(R.id.live_water_wave_circle_third);
    }


    private static final int MSG_FIRST = 0;
    private static final int MSG_SECOND = 1;
    private static final int MSG_THIRD = 2;

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the view,
     * which must have a looper. Every circle change happens in handleMessage on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FIRST:
                    circleFirst.setVisibility(View.VISIBLE);
                    circleFirst.startAnimation(firstAnimation);
                    break;
                case MSG_SECOND:
                    circleSecond.setVisibility(View.VISIBLE);
                    circleSecond.startAnimation(secondAnimation);
                    break;
                case MSG_THIRD:
                    circleThird.setVisibility(View.VISIBLE);
                    circleThird.startAnimation(thirdAnimation);
                    break;
            }
        }
    };

    private AnimationSet firstAnimation;
    private AnimationSet secondAnimation;
    private AnimationSet thirdAnimation;

    /**
     * Each circle gets its own AnimationSet, so each delayed circle runs on its own timeline and
     * phase.
     */
    private void createAnimations() {
        firstAnimation = buildWaveAnimation();
        secondAnimation = buildWaveAnimation();
        thirdAnimation = buildWaveAnimation();
    }


    /**
     * Scales from 1 to maxScale (1.1) around the view's center while fading alpha from 1 to 0.1.
     * Both run over 900 ms and repeat forever. The true flag makes both children use the set's
     * linear interpolator.
     */
    private AnimationSet buildWaveAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearInterpolator());

        ScaleAnimation scale = new ScaleAnimation(1f, (float) maxScale, 1f, (float) maxScale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(900);
        scale.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.1f);
        alpha.setDuration(900);
        alpha.setRepeatCount(Animation.INFINITE);

        set.addAnimation(scale);
        set.addAnimation(alpha);

        return set;
    }

    /**
     * Delays step by WAVE_DELAY_MS: the first circle starts now, the second after 300 ms and the
     * third after 600 ms.
     */
    public void startWaves() {
        createAnimations();
        handler.sendEmptyMessage(MSG_FIRST);
        handler.sendEmptyMessageDelayed(MSG_SECOND, WAVE_DELAY_MS);
        handler.sendEmptyMessageDelayed(MSG_THIRD, WAVE_DELAY_MS * 2);
    }

    /**
     * Removing pending messages matters when stop comes within 600 ms of start; otherwise a late
     * message would make a hidden circle visible and animate it again.
     */
    public void stopWaves() {
        circleFirst.clearAnimation();
        circleFirst.setVisibility(View.GONE);
        handler.removeMessages(MSG_FIRST);
        circleSecond.clearAnimation();
        circleSecond.setVisibility(View.GONE);
        handler.removeMessages(MSG_SECOND);
        circleThird.clearAnimation();
        circleThird.setVisibility(View.GONE);
        handler.removeMessages(MSG_THIRD);
    }
}
