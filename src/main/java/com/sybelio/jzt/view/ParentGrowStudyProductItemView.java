package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.library.views.AutoDownloadImgView;

/**
 * One study entry of the grow page: its icon, name and label.
 */
public class ParentGrowStudyProductItemView extends LinearLayout {
    private AutoDownloadImgView iconView;
    private TextView nameText;
    private TextView labelText;

    public ParentGrowStudyProductItemView(Context context) {
        this(context, null);
    }

    public ParentGrowStudyProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        iconView = new AutoDownloadImgView(context);
        nameText = new TextView(context);
        labelText = new TextView(context);
        addView(iconView, new LayoutParams(96, 96));
        addView(nameText);
        addView(labelText);
    }

    public void bindEntry(ParentMyStudyEntryInfo item) {
        iconView.setImageWithPlaceholder(item.getIcon_url(), com.sybelio.jzt.R.drawable.parent_sytem_item_default_icon);
        nameText.setText(item.getName());
        labelText.setText(item.getLabel());
    }

    /** Shows or hides the entry's icon and texts, e.g. behind the "add" placeholder. */
    public void setDataLayoutVisibility(int visibility) {
        iconView.setVisibility(visibility);
        nameText.setVisibility(visibility);
        labelText.setVisibility(visibility);
    }
}
