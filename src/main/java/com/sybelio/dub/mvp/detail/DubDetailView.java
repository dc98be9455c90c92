package com.sybelio.dub.mvp.detail;

import android.content.Context;

import com.sybelio.dub.model.DubbingTemplate;
import com.sybelio.dub.view.DubingErrorInfoView;

/**
 * 配音录制页：显示加载状态、句子列表、视频和背景音
 */
public interface DubDetailView {
    void showErrorState(DubingErrorInfoView.ViewState state, String message);

    Context getContext();

    void onDubDataLoaded(DubbingTemplate detailTemplate);

    void setVideoPath(String videoPath);

    void setBgmEnabled(boolean enable);

    void setBgmPath(String bgmPath);
}
