package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.library.views.AutoDownloadImgView;

/**
 * One class to choose: the child's picture, the child's name and the class.
 */
public class SelectClassItemView extends LinearLayout {
    private AutoDownloadImgView childImage;
    private TextView nameText;

    public SelectClassItemView(Context context) {
        this(context, null);
    }

    public SelectClassItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        childImage = new AutoDownloadImgView(context);
        nameText = new TextView(context);
        addView(childImage, new LayoutParams(96, 96));
        addView(nameText);
    }

    public void setData(String childUrl, String childName, String clazzId) {
        childImage.setImageWithPlaceholder(childUrl, com.sybelio.jzt.R.drawable.parent_common_child_default);
        nameText.setText(childName);
    }
}
