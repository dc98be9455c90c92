package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.bean.ListenBookDetailData;

/**
 * One track of a listening book: its number and name, the play mark and the download progress.
 */
public class ParentListenListItemView extends LinearLayout {
    private TextView nameText;
    private TextView playIcon;
    private ProgressBar progressBar;
    private boolean playing;
    private boolean showProgress;
    private PlayStatus playStatus = PlayStatus.Null;

    public ParentListenListItemView(Context context) {
        this(context, null);
    }

    public ParentListenListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        playIcon = new TextView(context);
        playIcon.setText("▶");
        nameText = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(playIcon);
        addView(nameText);
        addView(progressBar);
    }

    public void bindData(ListenBookDetailData itemInfo, int position) {
        nameText.setText((position + 1) + ". " + itemInfo.getmName());
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        setProgressVisible(showProgress && playing);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setBackgroundRes(int resId) {
        setBackgroundResource(resId);
    }

    public void setItemSelected(boolean selected) {
        setSelected(selected);
        nameText.setSelected(selected);
    }

    public void setPlayIconVisible(boolean visible) {
        playIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPlayStatus(PlayStatus status) {
        playStatus = status;
        playIcon.setText(status == PlayStatus.Play ? "❚❚" : "▶");
    }
}
