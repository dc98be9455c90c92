/*
 * List section of "my study" entries on the parent study-progress screen. onFinishInflate binds
 * the list, attaches a ParentMyStudyEntryAdapter and routes item taps to
 * ParentPageRouter.openStudyEntry. bindData hands the entry list to that adapter or hides the
 * whole section when there is nothing to show, and logs one event per shown entry.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ParentMyStudyEntryAdapter;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.bean.main.ParentMainMyAppData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.ListViewForListView;
import com.sybelio.utils.StringUtils;

public class ParentStudyProgressStudySelfView extends LinearLayout {
    @BindView(R.id.parent_study_progress_study_self_listview)
    protected ListViewForListView mlvStudySelf;

    private Context context;

    public ParentStudyProgressStudySelfView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentStudyProgressStudySelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentStudyProgressStudySelfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * Created in onFinishInflate, so bindData and item clicks depend on inflation having finished.
     */
    ParentMyStudyEntryAdapter adapter;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        adapter = new ParentMyStudyEntryAdapter(context);
        mlvStudySelf.setAdapter(adapter);
        mlvStudySelf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Checks the position against the adapter's current count, so a tap on a stale row
                // after the entries shrink opens nothing.
                if(adapter.getCount() != 0 && adapter.getCount() > position) {
                    ParentMyStudyEntryInfo entry = adapter.getEntry(position);
                    if(null != entry) {
                        ParentPageRouter.openStudyEntry(context, entry);
                        // The last value depends on whether the tag equals "renew", so renewal
                        // entries are logged under a different label from other entries.
                        StatsTracker.logEventSlots("m_9XJv2o5u","o_H1tYt6me",entry.getName(), entry.getLabel(),StringUtils.equalsString(entry.getTag(), "renew")?"立即续费":"查看");
                    }
                }
            }
        });
    }


    public void bindData(ParentMainMyAppData o) {
        // Null data, a null list or an empty list hide the view with GONE, so the section takes no
        // space; the adapter keeps whatever it held before.
        if (o == null || o.getMy_app() == null || o.getMy_app().getEntry_list() == null || o.getMy_app().getEntry_list().size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);


        adapter.setEntries(o.getMy_app().getEntry_list());

        // Logs every entry in the list passed in, one event each, and does this on every bindData
        // call.
        for (ParentMyStudyEntryInfo item:o.getMy_app().getEntry_list()) {
            StatsTracker.logEventSlots("m_9XJv2o5u","o_x4CsS5bE",item.getName(), item.getLabel(),StringUtils.equalsString(item.getTag(), "renew")?"立即续费":"查看");
        }

    }
}
