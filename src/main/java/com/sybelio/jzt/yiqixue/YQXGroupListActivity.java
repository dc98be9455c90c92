/*
 * Hosts the group list fragment and manages the IM connection for the screen's lifetime. onCreate
 * registers the network receiver and reconnects on every resume. finish is the single teardown
 * point, and back press is routed to it: it unregisters the fragment's listeners and the receiver,
 * logs out and resets the IM manager. An offline flag from the launching or new intent shows a
 * kick-out dialog through ImManager.
 */
package com.sybelio.jzt.yiqixue;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.chat.ImManager;
import com.sybelio.library.im_module.sdk.IMConversationManager;

public class YQXGroupListActivity extends BaseFragmentActivity {


    private YQXGroupListFragment groupFragment;
    /**
     * Set from the "yqx_key_offline" extra in onCreate and onNewIntent, and read only by
     * handleOffline.
     */
    private boolean offlineMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offlineMode = getIntent().getBooleanExtra("yqx_key_offline", false);
        setContentView(R.layout.yqx_activity_grouplist);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores its own instance and this field remains null, so finish skips unregistering.
        if (null == savedInstanceState) {
            groupFragment = new YQXGroupListFragment();
            // Passes the launching intent's extras through unchanged as the fragment's arguments.
            groupFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.yqx_container, groupFragment).commit();
        }
        IMConversationManager.registerNetworkReceiver(this);
        handleOffline();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With a null intent the previous offlineMode is kept, and handleOffline runs with it
        // again.
        if (null != intent) {
            offlineMode = intent.getBooleanExtra("yqx_key_offline", false);
        }
        handleOffline();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        // Runs on every resume, not only the first, so the connection is re-established each time
        // the screen returns to the foreground.
        IMConversationManager.reconnect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling so that leaving by back goes through the teardown in
        // finish.
        finish();
    }

    @Override
    public void finish() {
        if (null != groupFragment) {
            groupFragment.unregisterListeners();
        }
        IMConversationManager.unregisterNetworkReceiver(this);
        // Logout is passed a null callback, so its result is not observed here.
        IMConversationManager.getInstance().logout(null);
        // Reset comes after logout and after the receiver is removed, and before the activity
        // actually finishes.
        IMConversationManager.reset();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void handleOffline() {
        if (offlineMode) {
            ImManager.getInstance().showKickOutDialog(this);
        }
    }
}
