/*
 * Shows a network tool page with three entries: run the network diagnosis, open the speed test web
 * page, and switch the local proxy. onCreate reads the proxy state before building the views so
 * the switch icon matches. It shows the proxy row only when the stored preference allows it or the
 * proxy is already on. Clicks open CheckNetWorkActivity or the speed page and log a StatsTracker
 * event. The proxy switch flips ProxyConfig and stores the choice in preferences.
 */
package com.sybelio.jzt.activity.checknewwork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sybelio.activity.BaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.ProxyConfig;
import com.sybelio.utils.PreferenceUtils;

import java.util.Locale;

/**
 * 网络工具页
 */
public class ParentCheckNetWorkToolActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_INTENT_FROM_WHERE = "key_intent_from_where";

    public static final String WELCOME_ICON_KEY = "welcome_icon";
    public static final String SETTING_ITEM_KEY = "setting_item";

    
    /**
     * Address of the speed test page, opened by the speed entry through ParentPageRouter.
     */
    protected static final String CHECK_SPEED_URL = "http://www.eduapp.example/static/project/wstest/index.html";
    
    private CommonHeaderView headerView;
    private View checkNetworkView;
    private View checkSpeedView;
    
    private ImageView proxySwitch;
    private RelativeLayout proxyLayout;
    
    private String fromWhere = "";
    
    /**
     * Mirrors ProxyConfig at creation and after each toggle, and drives the switch icon.
     */
    private boolean proxyEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_network_tool_activity);
        // Must run before initViews, which picks the switch icon from proxyEnabled.
        readIntentExtras();
        initViews();
        // The preference defaults to true when missing. The proxy row is therefore hidden only
        // when that value has been stored as false and the proxy is off.
        if (PreferenceUtils.getBoolean("shared_preferences_set", "shared_preferences_click_five_setting", true) || ProxyConfig.getInstance().isProxyEnabled()) {
            proxyLayout.setVisibility(View.VISIBLE);
        } else {
            proxyLayout.setVisibility(View.GONE);
        }
        
    }

    private void readIntentExtras() {
        fromWhere = getIntent().getStringExtra(KEY_INTENT_FROM_WHERE);
        proxyEnabled = ProxyConfig.getInstance().isProxyEnabled();
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_set_network_title_layout);
        headerView.setCenterTitle("网络工具");
        headerView.setLeftVisibility(View.VISIBLE);
        // Any header click closes the page, whatever the id.
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

            @Override
            public void onHeaderClick(int id) {
                finish();
            }
        });
        checkNetworkView = findViewById(R.id.parent_set_network_check_network);
        checkSpeedView = findViewById(R.id.parent_set_network_check_network_speed);
        proxySwitch = (ImageView) findViewById(R.id.parent_set_network_proxy_enable_switch);
        proxyLayout = (RelativeLayout) findViewById(R.id.parent_set_network_proxy_layout);
        
        checkNetworkView.setOnClickListener(this);
        checkSpeedView.setOnClickListener(this);
        proxySwitch.setOnClickListener(this);
        
        proxySwitch.setImageResource(proxyEnabled? R.drawable.ease_open_icon : R.drawable.ease_close_icon);
    }

    @Override
    public void onClick(View v) {
        // The two entries log their event after the action has started; the proxy switch logs
        // none.
        if (v.getId() == R.id.parent_set_network_check_network) {
            openCheckActivity();
            StatsTracker.logEventSlots("m_1dib82tl", "o_IEBBdcM2");
        } else if (v.getId() == R.id.parent_set_network_check_network_speed) {
            openUrl(CHECK_SPEED_URL);
            StatsTracker.logEventSlots("m_1dib82tl", "o_7V6Pny8E");
        } else if (v.getId() == R.id.parent_set_network_proxy_enable_switch) {
            toggleProxy();
        }
    }

    private void toggleProxy() {
        proxyEnabled = !proxyEnabled;
        proxySwitch.setImageResource(proxyEnabled ? R.drawable.ease_open_icon : R.drawable.ease_close_icon);
        ProxyConfig.getInstance().setLocalProxyEnabled(proxyEnabled);
        // Stores shared_preferences_click_five_setting as true so the proxy row stays visible on
        // later visits, and stores is_use_proxy_local with the new state.
        PreferenceUtils.putBoolean("shared_preferences_set", "shared_preferences_click_five_setting", true);
        PreferenceUtils.putBoolean("shared_preferences_set", "is_use_proxy_local", proxyEnabled);
        // The toast says whether the proxy was turned on or off and suggests retrying the previous
        // action.
        ToastUtil.makeText(String.format(Locale.getDefault(), "代理已%s,建议您重试之前的操作", proxyEnabled ? "开启" : "关闭")).show();
    }
    
    public void openUrl(String url) {
        ParentPageRouter.openWebPage(this, url);
    }
    
    public void openCheckActivity() {
        startActivity(new Intent(this, CheckNetWorkActivity.class));
    }

}
