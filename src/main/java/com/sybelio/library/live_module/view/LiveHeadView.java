/*
 * A header bar with left, center and right labels. A tap on any label is reported to the
 * registered listener as POS_LEFT, POS_CENTER or POS_RIGHT, and only the center text can be
 * changed from outside. The labels are looked up in onFinishInflate, so setCenterText needs the
 * layout to be inflated first.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live_module.R;

public class LiveHeadView extends RelativeLayout implements View.OnClickListener{
	public static final int POS_LEFT = 0;
	public static final int POS_RIGHT = 1;
	public static final int POS_CENTER = 2;
	private TextView rightText;
	private TextView leftText;
	private TextView centerText;
	
	public interface OnHeadClickListener{
		public void onPositionSelected(int position);
	}
	private OnHeadClickListener listener;
	
	public LiveHeadView(Context context) {
		super(context);
	}
	
	public LiveHeadView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		leftText = (TextView)findViewById(R.id.live_head_left);
		centerText = (TextView)findViewById(R.id.live_head_center);
		rightText = (TextView)findViewById(R.id.live_head_right);
		
		leftText.setOnClickListener(this);
		centerText.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Taps are ignored while no listener is set, and so are views other than the three labels.
		if(listener != null){
			int id = v.getId();
			if(id == R.id.live_head_right){
				listener.onPositionSelected(POS_RIGHT);
			}else if(id == R.id.live_head_left){
				listener.onPositionSelected(POS_LEFT);
			}else if(id == R.id.live_head_center){
				listener.onPositionSelected(POS_CENTER);
			}
		}
	}
	
	public void setOnHeadClickListener(OnHeadClickListener headListerner){
		listener = headListerner;
	}
	
	public void setCenterText(String text){
		centerText.setText(text);
	}
}
