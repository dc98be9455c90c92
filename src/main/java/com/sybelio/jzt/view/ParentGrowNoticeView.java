/*
 * Shows a top notice that the user can dismiss. loadNotice sends a request with no parameters. On
 * success or error, refreshVisibility shows the stored notice only while the current time lies
 * within its parsed start and end times. Tapping the text or the arrow opens the notice URL.
 * Tapping close hides the view and sets a flag that makes every later loadNotice on this instance
 * return at once.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.GetTopNoticeResponse;
import com.sybelio.jzt.api.NoParameterRequest;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.GetTopNoticeInfo;
import com.sybelio.jzt.bean.GetTopNoticeMessageResult;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.library.views.AlwaysMarqueeTextView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

public class ParentGrowNoticeView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private ImageView closeView;
    private ImageView arrowView;
    private AlwaysMarqueeTextView noticeText;

    private GetTopNoticeInfo notice;

    /**
     * Set by the close button and never reset in this class, so a dismissed notice stays hidden
     * for the life of the view.
     */
    private boolean closedByUser = false;

    public ParentGrowNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        noticeText = (AlwaysMarqueeTextView) findViewById(R.id.parent_grow_notice_text);
        arrowView = (ImageView) findViewById(R.id.parent_grow_notice_arrow);
        closeView = (ImageView) findViewById(R.id.parent_grow_notice_close);

        noticeText.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_grow_notice_text:
            case R.id.parent_grow_notice_arrow:
                if (!StringUtils.isEmpty(notice.getUrl())) {
                    ParentPageRouter.openWebViewByUrl(context, notice.getUrl());
                }
                break;
            case R.id.parent_grow_notice_close:
                closedByUser = true;
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void loadNotice() {
        if (closedByUser) {
            return;
        }

        NoParameterRequest request = new NoParameterRequest();
        RequestDispatcher.dispatch(request, new ApiListener() {
            @Override
            public void onError(int status, String message) {
                // On error the notice kept from an earlier load is checked against the clock
                // again, so a notice still inside its window stays shown.
                refreshVisibility();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                if (response != null && response instanceof GetTopNoticeResponse) {
                    GetTopNoticeMessageResult result = ((GetTopNoticeResponse) response).getTopNotice();

                    // A response without a notice keeps the previous one instead of clearing it.
                    if (result != null && result.getNotice() != null) {
                        notice = result.getNotice();
                    }
                }

                refreshVisibility();
            }
        });
    }

    private void refreshVisibility() {
        if (notice == null) {
            setVisibility(GONE);
        } else {
            // Both ends are inclusive. For a start of 10:00 and an end of 12:00, a current time of
            // exactly 12:00 still shows the notice, while 12:00:01 hides it.
            long startTime = DateFormatter.parseToMillis(notice.getStart_time(), DateFormatter.DEFAULT_FORMAT);
            long endTime = DateFormatter.parseToMillis(notice.getEnd_time(), DateFormatter.DEFAULT_FORMAT);
            long now = System.currentTimeMillis();

            if (now >= startTime && now <= endTime) {
                setVisibility(VISIBLE);
                // The text is set only when the notice is in its window, so a hidden view may
                // still hold the old content.
                noticeText.setText(notice.getContent());
            } else {
                setVisibility(GONE);
            }
        }
    }
}
