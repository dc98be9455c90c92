package com.sybelio.jzt.yiqixue;

import android.os.Bundle;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.jzt.R;

/**
 * Hosts the list of ended class groups (YQXGroupListFragment with list type 1 from the intent).
 */
public class YQXExpireGroupListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yqx_activity_grouplist);
        if (null == savedInstanceState) {
            YQXGroupListFragment fragment = new YQXGroupListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.yqx_container, fragment).commit();
        }
    }
}
