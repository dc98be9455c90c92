/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the launching intent to IWXAPI,
 * which calls onReq or onResp on this activity. For payment responses, a listener registered with
 * WxPayHelper takes precedence. Otherwise the error code is logged as a stats event, and
 * PayNotifier is told for codes 0 and -1. Non-payment responses just finish the activity.
 */
package com.sybelio.jzt.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.pay.PayNotifier;
import com.sybelio.jzt.pay.sdk.PayResultListener;
import com.sybelio.jzt.pay.sdk.WxPayHelper;

public class WXPayEntryActivity extends MyBaseActivity implements IWXAPIEventHandler {
    
    private IWXAPI api;
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Stored so that later getIntent calls return this intent rather than the one that first
      // created the activity.
      setIntent(intent);
      api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResultListener listener = WxPayHelper.getInstance(this).getListener();
            if (listener != null) {
                // Reports with a fixed first argument of 1 and returns, skipping the stats events
                // and PayNotifier below.
                listener.onPayResult(1, resp.errStr, resp.errCode);
                finish();
                return;
            }
            
            // An errCode other than 0, -1 or -2 matches no case, so the activity is not finished
            // here.
            switch (resp.errCode) {
            case 0:
                StatsTracker.logEventSlots("m_42d4ub4O", "pay_callback", new String[]{"", "WeChat", "success"});
                PayNotifier.getInstance(this).notifyError(resp.errCode, resp.errStr);
                finish();
                break;
            
            case -1:
                StatsTracker.logEventSlots("m_42d4ub4O", "pay_callback", new String[]{"", "WeChat", "failed", resp.errStr});
                PayNotifier.getInstance(this).notifyError(resp.errCode, resp.errStr);
                finish();
                break;
                
            case -2:
                StatsTracker.logEventSlots("m_42d4ub4O", "pay_callback", new String[]{"", "WeChat", "cancel"});
                finish();
                break;
            }
        } else {
            finish();
        }
    }
}
