package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.bean.ParentOfficialAccountData;
import com.sybelio.jzt.cache.ParentPageRouter;

/**
 * One message of an official account: title and time; a tap opens the message's page.
 */
public class ParentOfficialAccountItemView extends LinearLayout {
    private TextView titleText;
    private TextView timeText;
    private View line;

    public ParentOfficialAccountItemView(Context context) {
        this(context, null);
    }

    public ParentOfficialAccountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        timeText = new TextView(context);
        line = new View(context);
        addView(titleText);
        addView(timeText);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setData(final ParentOfficialAccountData itemData, String accountId, String accountName) {
        titleText.setText(itemData.getTitle());
        timeText.setText(itemData.getUpdateTime());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentPageRouter.openWebViewByUrl(getContext(), itemData.getBundleld());
            }
        });
    }

    public void setLastItem(boolean lastItem) {
        line.setVisibility(lastItem ? View.GONE : View.VISIBLE);
    }
}
