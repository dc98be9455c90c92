package com.sybelio.ai.navigation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 翻转动画：父视图绕轴旋转，转过 90 度时由正面（front）换成背面（back）。
 * 轴：0 为 X 轴，其他为 Y 轴。
 */
public class FlipAnimator {

    private View parent;
    private int frontId;
    private int backId;
    private int axis;
    private float scale;
    private ValueAnimator animator;

    private FlipAnimator(FlipAnimatorBuilder builder) {
        this.parent = builder.parent;
        this.frontId = builder.frontId;
        this.backId = builder.backId;
        this.axis = builder.axis;
        this.scale = builder.scale;
    }

    /**
     * 不加动画直接显示正面（false）或背面（true）
     */
    public void setFlipped(boolean flipped) {
        applyRotation(flipped ? 180f : 0f, axis);
    }

    /**
     * 从当前角度转到 toDegree（0 正面，180 背面）
     */
    public void flip(final int flipAxis, float toDegree, int durationMs) {
        if (animator != null) {
            animator.cancel();
        }
        float from = flipAxis == 0 ? parent.getRotationX() : parent.getRotationY();
        animator = ValueAnimator.ofFloat(from, toDegree);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyRotation((Float) animation.getAnimatedValue(), flipAxis);
            }
        });
        animator.start();
    }

    private void applyRotation(float degree, int flipAxis) {
        if (flipAxis == 0) {
            parent.setRotationX(degree);
        } else {
            parent.setRotationY(degree);
        }
        // 转到一半时略微缩小，避免透视变形过大
        float s = scale * (1f - 0.1f * (float) Math.sin(Math.toRadians(degree)));
        parent.setScaleX(s);
        parent.setScaleY(s);
        boolean backShown = Math.abs(degree % 360) >= 90f && Math.abs(degree % 360) < 270f;
        View front = parent.findViewById(frontId);
        View back = parent.findViewById(backId);
        if (front != null) {
            front.setVisibility(backShown ? View.INVISIBLE : View.VISIBLE);
        }
        if (back != null) {
            back.setVisibility(backShown ? View.VISIBLE : View.INVISIBLE);
            // 背面预先反向旋转，翻过来后不是镜像
            if (flipAxis == 0) {
                back.setRotationX(180f);
            } else {
                back.setRotationY(180f);
            }
        }
    }

    public static class FlipAnimatorBuilder {
        private View parent;
        private int frontId;
        private int backId;
        private int axis = 1;
        private float scale = 1f;

        public FlipAnimatorBuilder(View parent) {
            this.parent = parent;
        }

        public FlipAnimatorBuilder setFaceIds(int frontId, int backId) {
            this.frontId = frontId;
            this.backId = backId;
            return this;
        }

        public FlipAnimatorBuilder setAxis(int axis) {
            this.axis = axis;
            return this;
        }

        public FlipAnimatorBuilder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public FlipAnimator build() {
            return new FlipAnimator(this);
        }
    }
}
