/*
 * Shows one animated GIF ad: it loads ad data through ParentAdLoader, caches the image file
 * locally, and opens the ad's URL on request. requestAd asks the loader, and this view receives
 * the result as its AdLoadListener; onAdsLoaded keeps the first ad and asks CacheResource for its
 * image, which appears once the file is complete. setGifPlaying(true) halves the view's alpha and
 * runs the push animation. After setGifPlaying(false), a handler message one second later runs the
 * pull animation and restores full opacity. animationIdle links the two, so a new push starts only
 * after the previous pull.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentAdItemInfo;
import com.sybelio.jzt.bean.ParentAdListData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.parent.ParentAdLoader;
import com.sybelio.utils.StringUtils;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class ParentGrowAdView extends LinearLayout implements ParentAdLoader.AdLoadListener {

    @BindView(R.id.parent_grow_ad_gif_image)
    protected GifImageView mGifAdImg;
    /**
     * True when no push is pending. It is cleared when a push starts and set again only by the
     * handler after the pull, so repeated setGifPlaying(true) calls start one push.
     */
    private boolean animationIdle = true;

    private Context context;
    private ParentAdLoader presenter;
    private ParentAdItemInfo adItem;

    private Animation pushAnimation;
    private Animation pullAnimation;

    public ParentGrowAdView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        presenter = new ParentAdLoader();

        // 拦截广告区域的点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        pushAnimation = AnimationUtils.loadAnimation(context, R.anim.parent_anim_grow_ad_push_trans);
        pullAnimation = AnimationUtils.loadAnimation(context, R.anim.parent_anim_grow_ad_pull_trans);

    }

    /**
     * presenter is created in onFinishInflate, so this must run after inflation; results arrive in
     * onAdsLoaded or onLoadFailed.
     */
    public void requestAd() {
        presenter.loadAds("220105", this);
    }

    public void setGifPlaying(boolean gifPlaying) {
        // Calls made before the image is bound and the animations are loaded are ignored.
        if (mGifAdImg == null || pushAnimation == null) {
            return;
        }
        if (gifPlaying) {
            if (animationIdle) {
                animationIdle = false;
                this.setAlpha(0.5f);
                mGifAdImg.clearAnimation();
                mGifAdImg.startAnimation(pushAnimation);
            }
        } else {
            // Removing a pending message first restarts the delay: several stop calls in a row
            // give one pull, 1000 ms after the last call.
            animationHandler.removeMessages(0);
            animationHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * this view. Every message runs the same restore step whatever its what value.
     */
    Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setAlpha(1f);
            mGifAdImg.clearAnimation();
            mGifAdImg.startAnimation(pullAnimation);
            mGifAdImg.invalidate();
            animationIdle = true;
        }
    };

    /**
     * Does nothing until an ad with a non-empty URL has loaded.
     */
    public void onAdClick() {
        if (adItem != null && !StringUtils.isStringEmpty(adItem.getAd_url())) {
            ParentPageRouter.openUrl(context, adItem.getAd_url());
        }
    }

    @Override
    public void onAdsLoaded(ParentAdListData info) {
        // No data, no list or an empty list hides the view; otherwise only the first ad is used.
        if (info == null || info.getAd_info() == null || info.getAd_info().size() <= 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        adItem = info.getAd_info().get(0);
        String adUrl = adItem.getAd_img();

        // An ad without an image address also hides the view.
        if (StringUtils.isStringEmpty(adUrl)) {
            setVisibility(GONE);
            return;
        }

        try {
            // The image becomes visible only when a completed local file path exists. The error
            // and progress callbacks are empty, so the image stays as it was.
            CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {
                @Override
                public void onResourcesError(String s, ErrorInfo errorInfo) {

                }

                @Override
                public void onResourcesCompleted(String key, CompletedResource resource) {
                    String localResourcesPath = resource.getCompleteFile().getAbsolutePath();
                    if (!StringUtils.isStringEmpty(localResourcesPath)) {
                        mGifAdImg.setVisibility(VISIBLE);
                        // The GIF is loaded from the cached local file URI, not from the remote
                        // address.
                        mGifAdImg.setImageURI(Uri.fromFile(new File(localResourcesPath)));
                    }
                }

                @Override
                public void onProgress(int i, String s) {

                }
            }, adUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(int httpCode, String errorMessage) {

    }
}
