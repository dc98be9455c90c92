/*
 * Hosts a single LearnFragment for one unit, built from the unit id passed in the launching
 * intent.
 */
package com.sybelio.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.sybelio.ai.fragment.LearnFragment;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;

public class UnitActivity extends MyBaseFragmentActivity {

    /**
     * Public so other code can read or set the same extra key.
     */
    public static final String EXTRA_UNIT_ID = "unit_id";

    public static void start(Context context, String unitId) {
        Intent intent = new Intent(context, UnitActivity.class);
        intent.putExtra(EXTRA_UNIT_ID, unitId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page statistics start before super.onCreate, so tracking begins ahead of the base
        // activity's own setup.
        startPageStatistics("UnitActivity");
        super.onCreate(savedInstanceState);
        String unitId = getIntent().getStringExtra(EXTRA_UNIT_ID);
        // The layout supplies fragment_container, which the transaction below targets.
        setContentView(R.layout.activity_ai_unit);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added only on first creation. After a recreation with saved state,
            // the restored fragment is kept in the container.
            transaction.add(R.id.fragment_container, LearnFragment.create(unitId, null));
            transaction.commit();
        }
    }
}
