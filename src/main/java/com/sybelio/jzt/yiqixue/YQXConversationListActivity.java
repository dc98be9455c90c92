package com.sybelio.jzt.yiqixue;

import android.os.Bundle;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.jzt.R;

/**
 * Hosts the private-letter list (YQXConversationListFragment).
 */
public class YQXConversationListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yqx_activity_grouplist);
        if (null == savedInstanceState) {
            YQXConversationListFragment fragment = new YQXConversationListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.yqx_container, fragment).commit();
        }
    }
}
