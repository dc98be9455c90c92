/*
 * Shows a titled grid of study entries and opens the one tapped. After inflation it binds the
 * title and grid, attaches a ParentGrowAfterSchoolExtendListAdapter and handles item clicks.
 * setExtendInfo supplies the data, or hides the view when the info or its entry list is null or
 * empty. A tap opens the entry through ParentPageRouter, stores the entry's reminder id in
 * preferences under a key built from the user id and study type, refreshes the grid and logs a
 * stats event.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ParentGrowAfterSchoolExtendListAdapter;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentAfterSchoolExtendInfo;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ParentGrowAfterSchoolExtendView extends LinearLayout {

    @BindView(R.id.parent_grow_extend_title)
    TextView mtvExtendTitle;

    @BindView(R.id.parent_grow_extend_grid_view)
    FixGridView mgvExtendGridView;
    private Context context;

    private ParentGrowAfterSchoolExtendListAdapter adapter;
    private ParentAfterSchoolExtendInfo extendInfo;

    public ParentGrowAfterSchoolExtendView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowAfterSchoolExtendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowAfterSchoolExtendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        adapter = new ParentGrowAfterSchoolExtendListAdapter(context);
        mgvExtendGridView.setAdapter(adapter);
        mgvExtendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads extendInfo, which only setExtendInfo stores, so taps rely on data set
                // before. Positions past the current list's end are ignored.
                if (extendInfo.getEntry_list() != null && extendInfo.getEntry_list().size() > position) {
                    ParentMyStudyEntryInfo entry = extendInfo.getEntry_list().get(position);
                    ParentPageRouter.openStudyEntry(context, entry);
                    MyInfoItem myInfo = UserInfoManager.getInstance().getMyInfo();
                    // Falls back to an empty user id when UserInfoManager has no user info.
                    String userId = "";
                    if (myInfo != null) {
                        userId = myInfo.getUser_id();
                    }
                    // Only a non-empty reminder id is saved; the key is
                    // "share_preferences_after_school_extend_message_id_" + user id + "_" + study
                    // type. The grid then redraws after the stored value changes.
                    if (entry.getLabel_reminder() != null && !StringUtils.isStringEmpty(entry.getLabel_reminder().getId())) {
                        PreferenceUtils.putString("shared_preferences_my_study", "share_preferences_after_school_extend_message_id_" + userId + "_" + entry.getSelf_study_type(), entry.getLabel_reminder().getId());
                        adapter.notifyDataSetChanged();
                    }
                    // The slot values are the fixed text "拓展", then the entry's name and tag.
                    StatsTracker.logEventSlots("m_vmgHkNHi", "o_XlA7tlLG", new String[]{"拓展", entry.getName(), entry.getTag()});
                }
            }
        });
    }

    public void setExtendInfo(ParentAfterSchoolExtendInfo info) {
        // On empty input the view is hidden while the previous extendInfo and adapter contents are
        // kept.
        if (info == null || info.getEntry_list() == null || info.getEntry_list().size() == 0) {
            setVisibility(GONE);
        } else {
            this.extendInfo = info;
            setVisibility(VISIBLE);
            mtvExtendTitle.setText(info.getTitle());
            adapter.setEntryList(info.getEntry_list());
        }
    }
}
