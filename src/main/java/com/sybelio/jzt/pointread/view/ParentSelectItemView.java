/*
 * A RelativeLayout item holding a number text and a select icon, both of which forward clicks to
 * the listener given through the overridden setOnClickListener. Text and selection set before
 * inflation finishes are kept in fields and applied in onFinishInflate. A selected item shows
 * white text on the action background.
 */
package com.sybelio.jzt.pointread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

public class ParentSelectItemView extends RelativeLayout implements View.OnClickListener {
	
	private boolean selected;
	private View.OnClickListener clickListener;
	private String text;
	private TextView numberText;
	private ImageView selectIcon;
	
	public ParentSelectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		numberText = (TextView) findViewById(R.id.parent_wordlist_read_num);
		selectIcon = (ImageView) findViewById(R.id.parent_wordlist_select);
		numberText.setOnClickListener(this);
		selectIcon.setOnClickListener(this);
		numberText.setText(text);
		applySelected(selected);
	}
	
	@Override
	public void onClick(View v) {
		// The listener must be set before any click; it receives the clicked child's parent rather
		// than the child.
		clickListener.onClick((View) v.getParent());
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// The listener is stored instead of being attached to this view, so only the two children
		// react to clicks.
		this.clickListener = l;
	}
	
	public void applySelected(boolean flag) {
		// Before inflation finishes only the flag is stored; onFinishInflate applies it.
		if (numberText != null) {
			numberText.setTextColor(flag ? getResources().getColor(R.color.white) : getResources().getColor(R.color.parent_book_read_text_main_color));
			if (flag) {
				numberText.setBackgroundResource(R.drawable.parent_wordlist_continue_read_btn_action);
			} else {
				numberText.setBackgroundResource(R.drawable.parent_wordlist_continue_read_btn);
			}
		}
		this.selected = flag;
	}
	
	public void setItemSelected(boolean flag) {
		applySelected(flag);
	}

	public boolean isItemSelected() {
		return selected;
	}
	
	public void setItemText(String text) {
		// Null or empty text is shown as an empty string.
		if (StringUtils.isEmpty(text)) {
			text = "";
		}
		this.text = text;
		if (numberText != null) {
			numberText.setText(text);
		}
	}
	
}
