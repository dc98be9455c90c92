/*
 * Shows a grid section of quality courses. bindData hides the section when the info is null or its
 * entry list is empty. Otherwise it stores the info and passes the entries to an adapter created
 * once in onFinishInflate. An item tap opens the entry and stores its label reminder id under the
 * user and study-type key that ParentGrowQualityCourseRecItemView reads. It then refreshes the
 * grid so the reminder gives way to the plain label, and logs the tap. The more button opens the
 * more URL.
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
import com.sybelio.jzt.adapter.QualityCourseAdapter;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.bean.ParentRecRefineLessonInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ParentGrowQualityCourseRecView extends LinearLayout implements View.OnClickListener {
    private Context context;
    @BindView(R.id.parent_grow_title)
    TextView mtvProductTitle;
    @BindView(R.id.parent_grow_more_text)
    TextView mtvMoreBtn;
    @BindView(R.id.parent_grow_quality_course_rec_grid_view)
    FixGridView mgvStudyGridView;
    private QualityCourseAdapter adapter;
    /**
     * Set only by a bindData call with a non-empty list. Both click handlers read it.
     */
    private ParentRecRefineLessonInfo refineLessonInfo;

    public ParentGrowQualityCourseRecView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowQualityCourseRecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowQualityCourseRecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // The adapter is created once here, and bindData relies on it already existing.
        adapter = new QualityCourseAdapter(context);
        mgvStudyGridView.setAdapter(adapter);
        mtvMoreBtn.setOnClickListener(this);
        mgvStudyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // A position past the end of the current list is ignored, so a stale tap after a
                // shorter rebind does nothing.
                if (refineLessonInfo.getEntry_list() != null && refineLessonInfo.getEntry_list().size() > position) {
                    ParentMyStudyEntryInfo info = refineLessonInfo.getEntry_list().get(position);
                    ParentPageRouter.openStudyEntry(context, info);

                    // 修改SP中label_reminder id
                    MyInfoItem myInfo = UserInfoManager.getInstance().getMyInfo();
                    String userId = "";
                    if (myInfo != null) {
                        userId = myInfo.getUser_id();
                    }

                    if (info.getLabel_reminder() != null && !StringUtils.isEmpty(info.getLabel_reminder().getId())) {
                        PreferenceUtils.putString("shared_preferences_my_study",
                                "share_preferences_rec_course_message_id_" + userId + "_" + info.getSelf_study_type(),
                                info.getLabel_reminder().getId());
                        // The grid is refreshed only when a new id was stored, so the tiles read
                        // the preference again and drop the reminder.
                        adapter.notifyDataSetChanged();
                    }

                    // The slots are a fixed first text, the dot id, the label (or "0" when it is
                    // empty), the tag and the 1-based position. For example, the third tile logs
                    // "3".
                    EventLogger.logEventSlots("m_gl9JQuDz",
                            "o_JtJvsfb6",
                            new String[]{
                                    "精品课",
                                    info.getDot_id(),
                                    StringUtils.isEmpty(info.getLabel()) ? "0" : info.getLabel(),
                                    info.getTag(),
                                    String.valueOf(position + 1)});
                }
            }
        });
    }

    public void bindData(ParentRecRefineLessonInfo info) {
        // The section is hidden, and refineLessonInfo keeps its earlier value.
        if (info == null || info.getEntry_list() == null || info.getEntry_list().size() == 0) {
            setVisibility(GONE);
            return;
        }

        refineLessonInfo = info;
        setVisibility(VISIBLE);

        mtvProductTitle.setText(info.getTitle());
        adapter.setItems(info.getEntry_list());
    }

    @Override
    public void onClick(View v) {
        // The more event is logged only when a URL was actually opened.
        if (!StringUtils.isEmpty(refineLessonInfo.getMore_url())) {
            ParentPageRouter.openWebViewByUrl(context, refineLessonInfo.getMore_url());

            EventLogger.logEventSlots("m_gl9JQuDz",
                    "o_lGr7ykFW", new String[0]);
        }
    }
}
