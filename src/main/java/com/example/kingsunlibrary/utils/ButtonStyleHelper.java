/*
 * Plays a half-second animation on a view, taking it from the configured scale and offset back to
 * its normal size and position while fading it to fully transparent. The running AnimatorSet is
 * kept in the view's tag, so the next call on the same view can cancel it first.
 */
package com.example.kingsunlibrary.utils;

import android.view.View;

import com.example.kingsunlibrary.LibMain.bean.DialogButtonConfig;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class ButtonStyleHelper {
	
	
	public static void resetButtonArea(View item,DialogButtonConfig mConfig,float vx,float vy)
	{
		
		// The view's tag must be null or an AnimatorSet stored by this method; any other tag value
		// throws ClassCastException here.
		AnimatorSet animatorSetPrev = (AnimatorSet) item.getTag();  

		if (animatorSetPrev != null) {  
			animatorSetPrev.cancel();
		}  
		
		item.clearAnimation();

		item.setSelected(false);
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(item, "scaleX", new float[]{mConfig.getMulriple(),1f});  
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(item, "scaleY", new float[]{mConfig.getMulriple(),1f});  
		// The start offset is the config offset times the given factor: with offsetX 10 and vx 2,
		// the view starts 20 px across and slides back to 0.
		ObjectAnimator animator3 = ObjectAnimator.ofFloat(item, "translationX", new float[]{mConfig.getOffsetX()*vx,0f});  
		ObjectAnimator animator4 = ObjectAnimator.ofFloat(item, "translationY", new float[]{mConfig.getOffsetY()*vy,0f});
		ObjectAnimator animator5 = ObjectAnimator.ofFloat(item, "alpha", new float[]{1f,0f});
		
		AnimatorSet animatorSet = new AnimatorSet();  
		animatorSet.setTarget(item);  
		animatorSet.setDuration(500);  
		animatorSet.playTogether(animator1,animator2,animator3,animator4,animator5);  
		   
		animatorSet.start();  
		// Storing the set on the view lets the next call find and cancel it.
		item.setTag(animatorSet);


		
	}

}
