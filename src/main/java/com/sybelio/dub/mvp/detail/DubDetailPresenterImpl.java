package com.sybelio.dub.mvp.detail;

import android.content.Context;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api.ErrorHelper;
import com.sybelio.dub.api2.DubbingDetailResponse;
import com.sybelio.dub.api2.DubbingIdParameter;
import com.sybelio.dub.helper.SoftDecodeSettings;
import com.sybelio.dub.model.DubbingTemplate;
import com.sybelio.dub.util.FileUtils;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.error.ErrorInfo;
import com.sybelio.mix.library.media.AudioDecoder;
import com.sybelio.mix.library.media.Mp3Decoder;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.io.File;

/**
 * 取配音模板（dubbing_info），下载要配音的视频放到 dubing/currentVideo，
 * 下载背景音视频并解码成 PCM 放到 dubing/mergeAudio/配音Id 下，供合成使用。
 */
public class DubDetailPresenterImpl implements DubDetailPresenter {

    private Context context;
    private DubDetailView view;
    private String dubId;

    public DubDetailPresenterImpl(Context context, DubDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void init() {
        view.showErrorState(DubingErrorInfoView.ViewState.LOADING, "");
    }

    @Override
    public void loadDubDetail(String dubId, String userId) {
        this.dubId = dubId;
        ApiDispatcher.dispatch(new DubbingIdParameter(dubId, userId), new ApiCallback() {
            @Override
            public void onComplete(ApiResponse response) {
                DubbingTemplate template = ((DubbingDetailResponse) response).getDubbingInfo();
                if (template == null) {
                    view.showErrorState(DubingErrorInfoView.ViewState.ERROR, "");
                    return;
                }
                view.onDubDataLoaded(template);
                loadVideo(template);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                view.showErrorState(DubingErrorInfoView.ViewState.ERROR,
                        ErrorHelper.getErrorMessage(view.getContext(), errCode, errInfo));
            }
        });
    }

    private void loadVideo(final DubbingTemplate template) {
        CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {
            @Override
            public void onResourcesCompleted(String url, CompletedResource result) {
                String videoPath = FileUtils.createDirPath("dubing/currentVideo") + File.separator + "current_video_mp4.mp4";
                FileUtils.copyFile(result.getCompleteFile().getAbsolutePath(), videoPath);
                view.setVideoPath(videoPath);
                if (StringUtils.isEmpty(template.backgroundVideoUrl)) {
                    view.setBgmEnabled(false);
                    view.showErrorState(DubingErrorInfoView.ViewState.SUCCESS, "");
                } else {
                    loadBackgroundAudio(template.backgroundVideoUrl);
                }
            }

            @Override
            public void onProgress(int progress, String url) {
            }

            @Override
            public void onResourcesError(String url, ErrorInfo errorInfo) {
                view.showErrorState(DubingErrorInfoView.ViewState.ERROR,
                        ErrorHelper.getErrorMessage(view.getContext(), errorInfo.getCode(), errorInfo.getMessage()));
            }
        }, template.videoUrl);
    }

    /**
     * 背景音视频解码成 PCM（合成时作为底音）；设置里开了配音软解码时用原生解码（Mp3Decoder），否则用 MediaCodec
     */
    private void loadBackgroundAudio(String backgroundUrl) {
        CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {
            @Override
            public void onResourcesCompleted(String url, CompletedResource result) {
                final String bgmPath = FileUtils.createFilePath("dubing/mergeAudio", dubId) + File.separator
                        + "current_origin_bg_pcm.pcm";
                if (SoftDecodeSettings.isSoftDecode()) { // the settings' dubbing soft decode: the native decoder, not MediaCodec
                    Mp3Decoder soft = Mp3Decoder.getInstance();
                    soft.setPaths(result.getCompleteFile().getAbsolutePath(), bgmPath);
                    soft.setListener(new Mp3Decoder.Callback() {
                        @Override
                        public void onSuccess() {
                            postResult(true, bgmPath);
                        }

                        @Override
                        public void onError(String msg) {
                            postResult(false, "");
                        }
                    });
                    soft.start();
                    return;
                }
                AudioDecoder decoder = AudioDecoder.getInstance();
                decoder.setPaths(result.getCompleteFile().getAbsolutePath(), bgmPath);
                decoder.setListener(new AudioDecoder.DecodeListener() {
                    @Override
                    public void onComplete() {
                        postResult(true, bgmPath);
                    }

                    @Override
                    public void onError(String error) {
                        postResult(false, "");
                    }
                });
                decoder.prepare();
                decoder.startDecoding();
            }

            @Override
            public void onProgress(int progress, String url) {
            }

            @Override
            public void onResourcesError(String url, ErrorInfo errorInfo) {
                view.showErrorState(DubingErrorInfoView.ViewState.ERROR,
                        ErrorHelper.getErrorMessage(view.getContext(), errorInfo.getCode(), errorInfo.getMessage()));
            }
        }, backgroundUrl);
    }

    private void postResult(final boolean bgmEnabled, final String bgmPath) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.setBgmEnabled(bgmEnabled);
                view.setBgmPath(bgmPath);
                view.showErrorState(DubingErrorInfoView.ViewState.SUCCESS, "");
            }
        });
    }
}
