/*
 * Combines two cache fetches, a main package and a child package, into one result for a single
 * observer. startDown stores the observer and requests both URLs from CacheResource with this
 * object as the listener, so the callbacks below arrive here keyed by URL. Progress is kept per
 * URL and reported as the average of the two. Completion is reported after both URLs finish, and
 * the first error stops any further reporting. Every forwarded callback carries the child URL, so
 * the outer observer sees a single download.
 */
package com.sybelio.download;

import com.sybelio.error.ErrorInfo;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 同时从多个url取值类
 */

public class MultiDownEntity implements GetResourcesObserver{

    private String mMianUrl = "";
    private String mChildUrl = "";
    /**
     * Per-URL progress from 0 to 100; the constructor seeds both keys so the sum in onProgress
     * never unboxes a missing entry.
     */
    private Map<String, Integer> mProgressMap = new HashMap<String, Integer>();

    private static final int LOAD_SIZE_CNT = 2;
    private Integer mCountCompleted = 0;
    private GetResourcesObserver mObserver;

    private boolean mIsError = false;

    /**
     * 构造方法
     * @param mainUrl     主包下载地址
     * @param childUrl   子包下载地址
     */
    public MultiDownEntity(String mainUrl, String childUrl){
        this.mMianUrl = mainUrl;
        this.mChildUrl = childUrl;

        //初始化进度
        mProgressMap.put(mainUrl, 0);
        mProgressMap.put(childUrl, 0);
    }

    public void startDown(GetResourcesObserver mAppObserver){
        // The observer is stored before either request is made, so callbacks fired by those
        // requests can reach it.
        mObserver = mAppObserver;
        CacheResource.getInstance().getCacheResource(this, mMianUrl);
        CacheResource.getInstance().getCacheResource(this, mChildUrl);
    }

    public String getMainUrl(){
        return mMianUrl;
    }

    @Override
    public void onResourcesError(String url, ErrorInfo message) {

        // A failure of the main URL is relabelled with code 2009 before forwarding; a child
        // failure passes its ErrorInfo unchanged.
        if(StringUtils.isEqual(url, mMianUrl)){
            message.setCode(2009);
            message.setMessage("依赖包下载失败！");
        }
        //错误只回调一次
        if(!mIsError){
            mIsError = true;
            mObserver.onResourcesError(mChildUrl, message);
        }
    }

    @Override
    public void onResourcesCompleted(String url, CompletedResource resource) {
        synchronized(mCountCompleted){
            mCountCompleted++;
            mProgressMap.put(url, 100);
            // True only on the second completion and only if no error was reported; the resource
            // forwarded is the one from whichever URL finished second.
            if(mCountCompleted == LOAD_SIZE_CNT && !mIsError){
                //只回调子包资源
                mObserver.onResourcesCompleted(mChildUrl, resource);
            }
        }
    }

    @Override
    public void onProgress(int progress, String url) {
        synchronized(mProgressMap){
            mProgressMap.put(url, progress);
            if(!mIsError){
                // Example: child at 60 and main at 20 give (60 + 20) / 2 = 40, reported under the
                // child URL; integer division drops any half.
                mObserver.onProgress((mProgressMap.get(mChildUrl) + mProgressMap.get(mMianUrl)) / LOAD_SIZE_CNT, mChildUrl);
            }
        }
    }
}
