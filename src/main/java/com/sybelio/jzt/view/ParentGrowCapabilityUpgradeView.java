/*
 * Shows a titled grid of study entries built by ParentGrowCapabilityUpgradeListAdapter and opens
 * the one tapped. After inflation it binds the title and grid, attaches the adapter and sets the
 * item click handler. setUpgradeInfo supplies the data, or hides the view when the info or its
 * entry list is null or empty. A tap routes the entry through ParentPageRouter, saves the entry's
 * reminder id in preferences for the current user and study type, refreshes the grid and logs a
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
import com.sybelio.jzt.adapter.ParentGrowCapabilityUpgradeListAdapter;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentCapabilityUpgradeInfo;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ParentGrowCapabilityUpgradeView extends LinearLayout {

    @BindView(R.id.parent_grow_upgrade_title)
    TextView mtvUpgradeTitle;

    @BindView(R.id.parent_grow_upgrade_grid_view)
    FixGridView mgvUpgradeGridView;
    private Context context;

    private ParentGrowCapabilityUpgradeListAdapter adapter;
    private ParentCapabilityUpgradeInfo upgradeInfo;

    public ParentGrowCapabilityUpgradeView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowCapabilityUpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowCapabilityUpgradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        adapter = new ParentGrowCapabilityUpgradeListAdapter(context);
        mgvUpgradeGridView.setAdapter(adapter);
        mgvUpgradeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // upgradeInfo is set only by setUpgradeInfo with a non-empty list, so taps rely on
                // that call having run. A position beyond the current list is ignored.
                if (upgradeInfo.getEntry_list() != null && upgradeInfo.getEntry_list().size() > position) {
                    ParentMyStudyEntryInfo entry = upgradeInfo.getEntry_list().get(position);
                    ParentPageRouter.openStudyEntry(context, entry);
                    MyInfoItem myInfo = UserInfoManager.getInstance().getMyInfo();
                    // The key uses an empty user id when UserInfoManager returns no user info.
                    String userId = "";
                    if (myInfo != null) {
                        userId = myInfo.getUser_id();
                    }
                    // A missing or empty reminder id stores nothing. Otherwise the key is
                    // "share_preferences_capa_upgrade_message_id_" + user id + "_" + study type,
                    // and the grid redraws.
                    if (entry.getLabel_reminder() != null && !StringUtils.isStringEmpty(entry.getLabel_reminder().getId())) {
                        PreferenceUtils.putString("shared_preferences_my_study", "share_preferences_capa_upgrade_message_id_" + userId + "_" + entry.getSelf_study_type(), entry.getLabel_reminder().getId());
                        adapter.notifyDataSetChanged();
                    }
                    // Same event and slot layout as the other grid, but the first value is the
                    // fixed text "专项", followed by the entry name and tag.
                    StatsTracker.logEventSlots("m_vmgHkNHi", "o_XlA7tlLG", new String[]{"专项", entry.getName(), entry.getTag()});
                }
            }
        });
    }

    public void setUpgradeInfo(ParentCapabilityUpgradeInfo info) {
        // Empty input hides the view and keeps the earlier upgradeInfo and adapter list.
        if (info == null || info.getEntry_list() == null || info.getEntry_list().size() == 0) {
            setVisibility(GONE);
        } else {
            this.upgradeInfo = info;
            setVisibility(VISIBLE);
            mtvUpgradeTitle.setText(info.getTitle());
            adapter.setEntryList(info.getEntry_list());
        }
    }
}
