/*
 * Shows a grid of study entries sized to the screen width and turns taps on its cells into
 * navigation and analytics events. onFinishInflate binds the grid, sets its size, and installs the
 * adapter and the click listener. setEntries later feeds the adapter and records which page this
 * grid represents, a number that each click event then reports.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.studyedit.ParentStudyFunEditActivity;
import com.sybelio.jzt.adapter.ParentStudyEntryAdapter;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ParentMainMySelectItemView extends RelativeLayout {

    @BindView(R.id.parent_main_my_select_grid_view)
    protected GridView mGridView;

    private Context context;
    private ParentStudyEntryAdapter adapter;

    /**
     * Page number sent with click events; it starts at 1 and is replaced on every setEntries call.
     */
    private int pageIndex = 1;

    public ParentMainMySelectItemView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentMainMySelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentMainMySelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // Height is 105/750 of the screen width plus 57 dp, and multiplying before dividing keeps
        // integer precision: a 1080 px screen gives 105 * 1080 / 750 = 151 px before the dp part
        // is added.
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = mGridView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = 105 * screenWidth / 750 + StringUtils.dip2px(57.0F);
        mGridView.setLayoutParams(layoutParams);

        // The adapter exists only after inflation finishes, so setEntries must not be called with
        // entries before onFinishInflate.
        adapter = new ParentStudyEntryAdapter(context);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions at or beyond the adapter's count, which covers every position
                // while the adapter is empty.
                if(adapter.getCount() != 0 && adapter.getCount() > position){
                    ParentMyStudyEntryInfo entryInfo = adapter.getEntry(position);
                    if(entryInfo != null){
                        // Data entries open through the page router and the add entry starts the
                        // edit screen; any other UI type gets no navigation.
                        if (StringUtils.isStringEquals(entryInfo.getUiType(), "ui_type_data")) {
                            ParentPageRouter.openStudyEntry(context, entryInfo);
                        } else if(StringUtils.isStringEquals(entryInfo.getUiType(), "ui_type_add")) {
                            Intent addIntent = new Intent(context, ParentStudyFunEditActivity.class);
                            context.startActivity(addIntent);
                            EventLogger.logEventSlots("m_gl9JQuDz", "o_gPugVCO5", new String[]{});
                        }
                        // Runs for every non-null entry whatever its UI type, sending the entry
                        // name and this grid's page number.
                        EventLogger.logEventSlots("m_vmgHkNHi", "o_6SmXdTeo", new String[]{entryInfo.getName(), String.valueOf(pageIndex)});
                    }
                }
            }
        });
    }

    /**
     * Null or empty input keeps the adapter's current entries, but pageIndex is updated either
     * way.
     */
    public void setEntries(List<ParentMyStudyEntryInfo> entries, int pageIndex) {
        this.pageIndex = pageIndex;
        if (entries != null && entries.size() > 0) {
            adapter.setEntries(entries);
        }
    }

}
