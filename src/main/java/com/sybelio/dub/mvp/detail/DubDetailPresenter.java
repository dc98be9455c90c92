package com.sybelio.dub.mvp.detail;

/**
 * 配音录制页的数据：配音模板、视频和背景音
 */
public interface DubDetailPresenter {
    void init();

    void loadDubDetail(String dubId, String userId);
}
