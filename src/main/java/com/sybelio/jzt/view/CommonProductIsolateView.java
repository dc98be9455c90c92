/*
 * Shows a product notice overlay and records the user's agreement. show stores the context and
 * product id for later clicks and makes the overlay visible only when UserInfoManager still asks
 * for it and the application flag is set, logging a tracking event with the product id. The detail
 * button opens the provision URL in a web view; OK calls agreeProduct, which reports agreement
 * through UserInfoManager and on success hides the overlay and refreshes user info.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.utils.StringUtils;

public class CommonProductIsolateView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout isolateLayout;
    private TextView okButton;
    private TextView detailButton;
    /**
     * Set by show and read by the click handlers and the agree callback, so show must run before
     * the buttons are used.
     */
    private Context context;
    private String productId;

    public CommonProductIsolateView(Context context) {
        super(context);
    }

    public CommonProductIsolateView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        isolateLayout = (RelativeLayout) findViewById(R.id.parent_product_isolate_layout);
        okButton = (TextView) findViewById(R.id.parent_product_ok);
        detailButton = (TextView) findViewById(R.id.parent_product_isolate_detail);
        okButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        // A click listener on the background layout makes it consume taps, which onClick ignores
        // in its default branch, so touches do not reach views underneath while it is shown.
        isolateLayout.setOnClickListener(this);
    }

    public void show(Context context, String productId) {
        this.context = context;
        this.productId = productId;
        if (UserInfoManager.getInstance().isProductIsolateShow() && MyApplication.getInstance().getAppFlag()) {
            isolateLayout.setVisibility(VISIBLE);
            StatsTracker.logEventSlots("m_i6wnEBKO", "o_KafjZlJi",new String[]{this.productId});
        } else {
            isolateLayout.setVisibility(GONE);
        }
    }

    public void setLayoutVisibility(int visibility) {
        isolateLayout.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_product_isolate_detail:
                StatsTracker.logEventSlots("m_i6wnEBKO", "o_yo5URhth",new String[]{this.productId});
                String provisionUrl = UserInfoManager.getInstance().getProvisionsUrl();
                // With no provision URL the tap is still logged but nothing opens.
                if (!StringUtils.isEmpty(provisionUrl)) {
                    ParentPageRouter.openWebViewByUrl(context, provisionUrl);
                }
                break;
            case R.id.parent_product_ok:
                StatsTracker.logEventSlots("m_i6wnEBKO", "o_jxfMUxxm",new String[]{this.productId});
                agreeProduct();
                break;
            default:
                break;
        }
    }

    private void agreeProduct(){
        UserInfoManager.getInstance().setProductIsolate(context, true, new UserInfoManager.MyInfoCallback() {
            @Override
            public void onSuccess(MyInfoItem data) {
                // Clearing the show flag keeps a later show call from displaying the overlay
                // again; requestMyInfo then refreshes user info, and event 5015 is posted through
                // EventCenter.
                UserInfoManager.getInstance().setProductIsolateShow(false);
                UserInfoManager.getInstance().requestMyInfo(context,null);
                isolateLayout.setVisibility(GONE);
                EventCenter.post(new EventCenter.Event(5015));

            }

            // On failure nothing changes and the overlay stays visible, so the user can tap OK
            // again.
            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }
}
