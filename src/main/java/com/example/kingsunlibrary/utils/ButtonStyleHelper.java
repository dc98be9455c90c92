package com.example.kingsunlibrary.utils;

import android.view.View;

import com.e.a.d_2;
import com.e.a.l;
import com.example.kingsunlibrary.LibMain.bean.DialogButtonConfig;

public class ButtonStyleHelper {
	
	
	public static void resetButtonArea(View item,DialogButtonConfig mConfig,float vx,float vy)
	{
		
		d_2 animatorSetPrev = (d_2) item.getTag();  

		if (animatorSetPrev != null) {  
			animatorSetPrev.b();
		}  
		
		item.clearAnimation();

		item.setSelected(false);
		l animator1 = l.a(item, "scaleX", new float[]{mConfig.getMulriple(),1f});  
		l animator2 = l.a(item, "scaleY", new float[]{mConfig.getMulriple(),1f});  
		l animator3 = l.a(item, "translationX", new float[]{mConfig.getOffsetX()*vx,0f});  
		l animator4 = l.a(item, "translationY", new float[]{mConfig.getOffsetY()*vy,0f});
		l animator5 = l.a(item, "alpha", new float[]{1f,0f});
		
		d_2 animatorSet = new d_2();  
		animatorSet.a(item);  
		animatorSet.c(500);  
		animatorSet.a(animator1,animator2,animator3,animator4,animator5);  
		   
		animatorSet.a();  
		item.setTag(animatorSet);


		
	}

}
