/*
 * Shows one selectable option row made of a text label and a check image. The selected state sets
 * the label's text color and background and shows or hides the image. Content and selection set
 * before inflation finishes are kept in fields, and onFinishInflate applies them once it has found
 * the child views. Clicks on either child go to the listener stored by the overridden
 * setOnClickListener, which receives the clicked child's parent instead of the child.
 */
package com.sybelio.jzt.remind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

public class ParentRemindRepeatItemView extends RelativeLayout implements View.OnClickListener {

    private OnClickListener clickListener;
    private String content;
    private boolean selected;

    private TextView readNumView;
    private ImageView selectImage;

    public ParentRemindRepeatItemView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        readNumView = (TextView) this.findViewById(R.id.parent_wordlist_read_num);
        selectImage = (ImageView) this.findViewById(R.id.parent_wordlist_select);

        readNumView.setOnClickListener(this);
        selectImage.setOnClickListener(this);
        
        readNumView.setText(content);
        updateSelection(selected);
    }

    @Override
    public void onClick(View v) {
        // The clicked child's parent is passed so that the listener gets the row as a whole, not
        // the inner text or image.
        clickListener.onClick((View) v.getParent());
    }

    @Override
    public void setOnClickListener(OnClickListener click) {
        clickListener = click;
    }
    
    public void updateSelection(boolean selected) { 
        // Before inflation finishes both child views are null, so only the field is updated and
        // onFinishInflate applies it later.
        if (readNumView != null && selectImage != null) {
            readNumView.setTextColor(selected ? getResources().getColor(R.color.base_pickerview_wheelview_textcolor_center) : getResources().getColor(R.color.parent_common_new_text_no_click_color));
            if (selected) {
                readNumView.setBackgroundResource(R.drawable.parent_remind_item_select_shape);
                selectImage.setVisibility(View.VISIBLE);
            } else {
                readNumView.setBackgroundResource(R.drawable.parent_remind_item_unselect_shape);
                selectImage.setVisibility(View.INVISIBLE);
            }
        }
        
        this.selected = selected;
    }

    public boolean isItemSelected() {
        return selected;
    }
    
    public void setContent(String content) { 
        // Null or empty input is stored as "", so later setText calls, including the one in
        // onFinishInflate, never get null.
        this.content = StringUtils.isEmpty(content) ? "" : content;
        if (readNumView != null) {
            readNumView.setText(this.content);
        }
    }
}
