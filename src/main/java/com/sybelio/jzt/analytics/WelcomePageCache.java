/*
 * Keeps the local path of the welcome-page image up to date in the welcome_page_path preference.
 * The path is cleared as soon as the server reports no image, but it is replaced only after a new
 * download finishes. Until then, the previously stored file path stays in place.
 */
package com.sybelio.jzt.analytics;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.api.ClientInfoParameter;
import com.sybelio.jzt.api.FlashInfoResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.RequestListener;
import com.sybelio.jzt.bean.ParentFlashInfo;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class WelcomePageCache {

    /**
     * 缓存欢迎页图片：调用 ClientInfoParameter 取 ParentFlashInfo, 拿 imgUrl 触发 CacheResource 下载,
     * 完成时把绝对路径存到 shared_preferences_set 的 welcome_page_path
     */
    public void cacheWelcomePage() {
        // The class has no fields, so any new WelcomePageCache instance behaves the same way.
        ClientInfoParameter parameter = new ClientInfoParameter();
        RequestDispatcher.dispatch(parameter, new RequestListener(){

            @Override
            public void onSuccess(ApiResponse res) {
                // A response of any other type is ignored, and the stored path is left as it was.
                if (res instanceof FlashInfoResponse) {
                    ParentFlashInfo info = ((FlashInfoResponse) res).getFlashInfo();
                    if (info != null) {
                        String url = info.getImgUrl();
                        if (StringUtils.isEmpty(url)) {
                            // An empty image URL clears the stored path right away, with no
                            // download.
                            PreferenceUtils.putString("shared_preferences_set", "welcome_page_path", "");
                        } else {
                            CacheResource.getInstance().getCacheResource(new GetResourcesObserver(){
                                // Download errors and progress are ignored; after an error the
                                // previous path stays stored.
                                @Override
                                public void onResourcesError(String url, ErrorInfo error) {
                                }

                                @Override
                                public void onResourcesCompleted(String url, CompletedResource res) {
                                    // The absolute path of the downloaded file is written only on
                                    // completion.
                                    PreferenceUtils.putString("shared_preferences_set", "welcome_page_path", res.getCompleteFile().getAbsolutePath());
                                }

                                @Override
                                public void onProgress(int progress, String url) {
                                }
                            }, url);
                        }
                    } else {
                        // Null flash info clears the stored path as well.
                        PreferenceUtils.putString("shared_preferences_set", "welcome_page_path", "");
                    }
                }
            }

            // A request error leaves the stored path unchanged.
            @Override
            public void onError3(int errorCode, String msg) {
            }
            
        });
    }
}
