/*
 * Chooses a preferred image CDN address and stores it in the "shared_preferences_set" preferences.
 * requestImgDomain sends an ImgDomainRequest, and whether that request succeeds or fails it then
 * calls selectBestCdn. When the response succeeds, its parser writes img_domain_path and
 * cdn_list_path. selectBestCdn keeps the stored cdn_best_path only if it passes isCdnUsable and
 * containsImgDomain; otherwise it falls back to the image domain. It checks that candidate with
 * NetworkChecker, and if the check fails it hands the stored list to probeCdnList. State lives in
 * preferences, plus the static bestCdnFound flag that the probe callbacks share.
 */
package com.sybelio.jzt.b;

import com.sybelio.jzt.activity.checknewwork.NetworkChecker;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONArray;

public class CdnDomainManager {
    /**
     * Reset at the start of each probeCdnList round and set by the first successful probe, so
     * later successes in that round do not overwrite cdn_best_path.
     */
    public static boolean bestCdnFound = false;

    //请求Domain地址，处理获取的domain地址以及cdn地址
    public static void requestImgDomain() {
        //构建返回结果的回调对象
        ResponseCallback callback = new ResponseCallback() {
            // Failure still runs selectBestCdn, which then works from whatever domain and list
            // earlier responses left in preferences.
            @Override
            public void onFailure(ApiError error) {
                //请求失败
                selectBestCdn();
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                //请求成功
                selectBestCdn();
            }

        };
        //请求数据
        ImgDomainRequest<ParamBuilder, ImgDomainResult> request = new ImgDomainRequest<>(callback);
        // ParamBuilderFactory starts the parameters empty; ImgDomainRequest.buildParameter adds
        // and signs the real fields.
        request.request(new ParamBuilderFactory());
    }

    /**
     * 选择最合适的cdn
     */
    public static void selectBestCdn(){
        try {
            if (NetworkUtils.isNetworkConnected()) {
                final String imgDomain = PreferenceUtils.getString("shared_preferences_set", "img_domain_path", "");
                //从配置文件中获取CDN
                String cdnArrayString = PreferenceUtils.getString("shared_preferences_set", "cdn_list_path", "");
                JSONArray cdnArray;
                if (StringUtils.isEmpty(cdnArrayString)) {
                    cdnArray = new JSONArray();
                } else {
                    // A malformed stored list throws JSONException here; the outer catch absorbs
                    // it, so nothing is checked or saved.
                    cdnArray = new JSONArray(cdnArrayString);
                }
                //从配置文件中获取最佳cdn
                String cdnBestPath = PreferenceUtils.getString("shared_preferences_set", "cdn_best_path", "");
                //如果最佳CDN为空，或者CDN地址已经更改，则取img_domain的值
                if (StringUtils.isEmpty(cdnBestPath) || !(isCdnUsable(cdnBestPath)) || !containsImgDomain(cdnBestPath, imgDomain, cdnArray)) {
                    // isCdnUsable runs only for a non-empty stored path, and it clears
                    // cdn_best_path when it fails. For example, a stored path containing "staging"
                    // under server type "prod" is cleared, and imgDomain is used here instead. If
                    // no domain was ever stored, imgDomain is the empty default, and that empty
                    // string is what gets checked.
                    cdnBestPath = imgDomain;
                }

                // The check is asynchronous, so this method returns before the result arrives. On
                // success the path reported to the callback is saved; on failure every entry of
                // the captured cdnArray is probed.
                NetworkChecker.checkUrlAsync(cdnBestPath, new NetworkChecker.UrlCheckCallback() {
                    @Override
                    public void onUrlChecked(boolean success, String cdnPath) {
                        if (success) {
                            //保存更新后的最佳CDN
                            PreferenceUtils.putString("shared_preferences_set", "cdn_best_path", cdnPath);
                        } else {
                            //探测所有cdn地址
                            probeCdnList(cdnArray);
                        }
                    }
                });

                // Does not wait for the check: if no best path is stored, including one just
                // cleared by isCdnUsable, the candidate is saved now so a value exists meanwhile.
                if(StringUtils.isEmpty(PreferenceUtils.getString("shared_preferences_set", "cdn_best_path", ""))){
                    //保存更新后的最佳CDN
                    PreferenceUtils.putString("shared_preferences_set", "cdn_best_path", cdnBestPath);
                }

            }
        }catch (Exception e) {

        }
    }

    /**
     * 探测所有Cdn地址
     *
     * @param cdnArray
     */
    public static void probeCdnList(JSONArray cdnArray) {
        if (cdnArray != null) {
            bestCdnFound = false;
            for (int i = 0; i < cdnArray.length(); i++) {
                final String cdnPath = cdnArray.optString(i);
                NetworkChecker.checkUrlAsync(cdnPath, new NetworkChecker.UrlCheckCallback() {
                    @Override
                    public void onUrlChecked(boolean success, String cdnPath) {
                        // The first successful callback to arrive wins, not the first in list
                        // order. With list [A, B], if B answers first then B is saved and A's
                        // later success is ignored.
                        if (!bestCdnFound) {
                            if (success) {
                                bestCdnFound = success;
                                //保存更新后的最佳CDN
                                PreferenceUtils.putString("shared_preferences_set", "cdn_best_path", cdnPath);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * 如果imgDomain路径为空的话，就重新发起请求
     */
    public static void requestImgDomainIfMissing() {
        // Sends a request only when no image domain is stored; otherwise nothing happens.
        if(StringUtils.isEmpty(PreferenceUtils.getString("shared_preferences_set", "img_domain_path", ""))){
            //重新请求imgDomain
            requestImgDomain();
        }
    }

    /**
     * 根据当前所在环境检测选中的CDN是否可用
     *
     * @param cdn
     * @return
     */
    private static boolean isCdnUsable(String cdn) {
        String serverType = CommonUtils.getServerType();
        boolean usable;
        // Server types "test" and "staging" each require that same word in the address. "prod"
        // requires none of "staging", "test" or "dragon". Any other server type makes the address
        // unusable.
        if ( (StringUtils.isEqual(serverType, "test") && cdn.contains("test"))
                || (StringUtils.isEqual(serverType, "staging") && cdn.contains("staging"))
                || (StringUtils.isEqual(serverType, "prod") && !cdn.contains("staging") && (!cdn.contains("test")) && (!cdn.contains("dragon")))) {
            usable = true;
        } else {
            //将最佳CDN保存为空
            PreferenceUtils.putString("shared_preferences_set", "cdn_best_path", "");
            usable = false;
        }
        return usable;
    }

    /**
     * 最佳CDN是否为IMG域名或在Cdn列表中
     *
     * @param bestCdnPath
     * @param imgDmain
     * @param cdnArray
     * @return
     */
    private static boolean containsImgDomain(String bestCdnPath, String imgDmain, JSONArray cdnArray) {
        // Compares exact strings, first against the image domain and then against each list entry;
        // with an empty list only the image domain matches.
        if (StringUtils.isEqual(bestCdnPath, imgDmain)) {
            return true;
        }

        for (int i = 0; i < cdnArray.length(); i++) {
            String cdnPath = cdnArray.optString(i);
            if (StringUtils.isEqual(cdnPath, bestCdnPath)) {
                return true;
            }
        }
        return false;
    }
}
