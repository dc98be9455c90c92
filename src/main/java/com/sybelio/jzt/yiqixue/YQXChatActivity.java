package com.sybelio.jzt.yiqixue;

import android.content.Intent;
import android.os.Bundle;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.jzt.R;

/**
 * Hosts the chat of one group or one private conversation (YQXChatFragment, given the
 * conversation id, title, user and type from the intent) and hands it picked images.
 */
public class YQXChatActivity extends BaseFragmentActivity {

    private YQXChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yqx_activity_grouplist);
        if (null == savedInstanceState) {
            chatFragment = new YQXChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.yqx_container, chatFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chatFragment != null) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
