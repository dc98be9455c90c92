/*
 * Loading indicator that turns its image in proportion to the pull distance and spins it
 * continuously once rotation starts. onReset undoes both the turn and the spin.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sybelio.library.pulltorefresh.PullToRefreshBase;

/**
 * Loading layout whose image rotates while pulling and refreshing
 */
public class RotateLoadingLayout extends LoadingLayoutBase {

	static final int ANIMATION_DURATION = 1200;

	/**
	 * Center of the current drawable in its own pixels, used as the pivot for the pull rotation.
	 * It stays at 0,0 until a non-null drawable is set.
	 */
	private float pivotX;
	private float pivotY;

	private final Matrix matrix;
	private final Animation rotateAnimation;

	public RotateLoadingLayout(Context context, PullMode mode, PullToRefreshBase.OnRefreshListener listener,AttrValueResolver resolver) {
		super(context, mode, listener, resolver);

		// The MATRIX scale type is needed for setImageMatrix to take effect.
		loadingImage.setScaleType(ImageView.ScaleType.MATRIX);
		loadingImage.setImageMatrix(matrix = new Matrix());

		// Makes two full turns around the view's center in each 1200 ms cycle, restarting until
		// the animation is cleared.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		rotateAnimation.setInterpolator(animationInterpolator);
		rotateAnimation.setDuration(ANIMATION_DURATION);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void setDrawable(Drawable drawable) {
		if (null != drawable) {
			pivotX = drawable.getIntrinsicWidth() / 2f;
			pivotY = drawable.getIntrinsicHeight() / 2f;
		}
	}

	@Override
	protected void onPull(float scaleOfLayout) {

		// Gives a quarter turn per full layout of pull: a scale of 0.5 gives 45 degrees, and 2.0
		// gives 180.
		final float angle = 90f * scaleOfLayout;
		matrix.setRotate(angle, pivotX, pivotY);
		loadingImage.setImageMatrix(matrix);
	}

	@Override
	protected void onRefreshStart() {
		
	}

	@Override
	protected void onRefreshStop() {
		
	}

	@Override
	protected void startRotation() {
		loadingImage.startAnimation(rotateAnimation);
	}

	@Override
	protected void onReset() {
		// Clearing the spin and resetting the matrix makes the next pull start from 0 degrees.
		loadingImage.clearAnimation(); 
		resetMatrix();
	}

	private void resetMatrix() {
		if (null != matrix) {
			matrix.reset();
			loadingImage.setImageMatrix(matrix);
		}
	}
}
