/*
 * Base screen for live sessions that fixes the window setup and lifecycle order, leaving layout,
 * data, views and cleanup to subclasses. onCreate sets up a full-screen, title-less,
 * hardware-accelerated window and inflates the subclass layout. It then calls initData and
 * initView in that order, and fires onLayoutReady once after the first layout pass. A
 * LivePresenter is created and started at the end of onCreate and released in onDestroy, after the
 * subclass has freed its own resources. The screen is kept on only while the activity is started.
 */
package com.sybelio.library.live.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.event.EventCenter;
import com.sybelio.library.live.permission.AudioPermissionHelper;
import com.sybelio.library.live.permission.CameraPermissionHelper;
import com.sybelio.library.live.permission.PermissionResultHandler;
import com.sybelio.library.live.permission.StoragePermissionHelper;
import com.sybelio.library.live.presenter.LivePresenter;
import com.sybelio.library.live_module.constants.LogUtil;

public abstract class BaseLiveActivity extends BaseFragmentActivity implements EventCenter.EventListener,
        PermissionResultHandler {

    private LivePresenter presenter;

    protected abstract void releaseResources();

    protected abstract void onLayoutReady();

    protected abstract int getLayoutResId();

    protected abstract void initData();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // requestWindowFeature has to come before setContentView; Android throws if a feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
        setContentView(getLayoutResId());
        initData();
        initView();
        final View view = findViewById(android.R.id.content);
        // Runs once: the listener removes itself on the first layout pass, so onLayoutReady sees
        // views with measured sizes and is not called again on later relayouts. The older removal
        // method is used below API 16, where the newer one does not exist.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                BaseLiveActivity.this.onLayoutReady();
            }
        });
        LogUtil.logWithArgs("", "", new String[]{});
        presenter = new LivePresenter(this);
        presenter.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        releaseResources();
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result goes to all three helpers with the same request code, so each helper has to
        // pick out its own code and ignore the rest.
        CameraPermissionHelper.handleResult(this, requestCode, grantResults);
        AudioPermissionHelper.handleResult(this, requestCode, grantResults);
        StoragePermissionHelper.handleResult(this, requestCode, grantResults);
    }

}
