/*
 * Displays the selected study entries in a paged list with one indicator dot per four entries, a
 * title and a more link. onFinishInflate sizes the pager and attaches the adapter. setData then
 * refills the entries list, sets the visibility of the title and more controls, resets the pager
 * to its first page, logs an exposure event per entry, and rebuilds the dots. Page changes reach
 * onPageSelected, which moves the highlighted dot. Both the dot count and the bounds check derive
 * from entries, so entries and pointViews stay in step because setData ends with refreshPoints.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.studyself.ParentStudySelfAppActivity;
import com.sybelio.jzt.adapter.ParentMainMySelectPagerListAdatper;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentMySelectedInfo;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.view.ParentViewPager;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentMainMySelectView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    @BindView(R.id.parent_main_my_select_title)
    RelativeLayout mTitleLayout;

    @BindView(R.id.parent_main_my_select_viewpager)
    protected ParentViewPager mViewPager;

    @BindView(R.id.parent_main_myselect_point_layout)
    LinearLayout mllPointLayout;

    @BindView(R.id.parent_main_my_select_title_more)
    ImageView mivMore;

    @BindView(R.id.parent_main_my_select_more)
    TextView mtvMore;

    @BindView(R.id.parent_main_my_select_title_text)
    TextView mtvTitleText;

    private ParentMainMySelectPagerListAdatper pagerAdapter;

    /**
     * Index of the dot currently left disabled to mark the shown page; only meaningful while
     * pointViews exists.
     */
    private int currentPoint = 0;
    /**
     * Used as a temporary while building dots; after refreshPoints it refers to the last dot
     * created.
     */
    private ImageView currentPointView;
    private ImageView[] pointViews;

    /**
     * Pager height plus 40 dp, computed once in onFinishInflate and reported by getContentHeight
     * only while entries exist.
     */
    private int contentHeight = 0;

    private Context context;

    /**
     * Filled from the last data by setData and read by the dot logic; setData clears it on every
     * call.
     */
    private List<ParentMyStudyEntryInfo> entries = new ArrayList<ParentMyStudyEntryInfo>();

    public ParentMainMySelectView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentMainMySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentMainMySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = 105 * screenWidth / 750 + StringUtils.dip2px(57.0F);
        mViewPager.setLayoutParams(layoutParams);

        contentHeight = layoutParams.height + StringUtils.dip2px(40.0F);

        pagerAdapter = new ParentMainMySelectPagerListAdatper(context);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Bound to both the more icon and the more text, so either one opens the self-study app screen
     * and logs the same event.
     */
    @OnClick(value= {R.id.parent_main_my_select_title_more, R.id.parent_main_my_select_more})
    public void moreBtnClick(View view){
        Intent intent = new Intent(context, ParentStudySelfAppActivity.class);
        context.startActivity(intent);

        EventLogger.logEventSlots("m_vmgHkNHi", "o_4whKv2mT", new String[]{});
    }

    public int getContentHeight() {
        // Returns 0 when nothing is shown, so a parent summing heights leaves out a hidden
        // section.
        return entries != null && entries.size() != 0 ? contentHeight : 0;
    }

    public void setData(ParentMySelectedInfo info, boolean showTitle) {
        // Cleared first, so a null or empty update leaves no stale entries behind and
        // getContentHeight drops to 0.
        entries.clear();
        if (info == null || info.getEntry_list() == null || info.getEntry_list().size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        entries.addAll(info.getEntry_list());

        // The title text ends up visible only when showTitle is false.
        mtvTitleText.setVisibility(View.INVISIBLE);
        if (!showTitle) {
            mtvTitleText.setVisibility(View.VISIBLE);
        }

        mivMore.setVisibility(View.INVISIBLE);
        mtvMore.setVisibility(View.INVISIBLE);
        if (info.isShow_more()) {
            mivMore.setVisibility(View.VISIBLE);
            mtvMore.setVisibility(View.VISIBLE);
            EventLogger.logEventSlots("m_vmgHkNHi", "o_D8SttpAd", new String[]{});
        }

        setVisibility(View.VISIBLE);

        pagerAdapter.setEntries(entries);
        // Returns to the first page so the shown page matches the dot that refreshPoints marks as
        // current.
        mViewPager.setCurrentItem(0);

        for (int index = 0; index < entries.size(); index ++) {
            ParentMyStudyEntryInfo entry = entries.get(index);
            // Entries whose data type is type_loading are not logged. The page number is (index +
            // 1) / 4 + 1 in integer math, so index 0 gives 1 and index 4 gives 2.
            if(entry != null && !StringUtils.isStringEquals("type_loading", entry.getData_type())) {
                int pageIndex = (index + 1) / 4 + 1;
                EventLogger.logEventSlots("m_vmgHkNHi", "o_gYgcuRfS", new String[]{entry.getName(), String.valueOf(pageIndex)});
            }
        }

        refreshPoints();
    }

    private void refreshPoints() {
        mllPointLayout.removeAllViews();
        // one indicator dot per page of four entries
        int pageSize = (entries.size() + 3) / 4;
        // The division rounds up: 5 entries give (5 + 3) / 4 = 2 dots, while 4 entries give 1 and
        // no indicator is drawn. The old dots are removed in either case.
        if (pageSize > 1) {
            pointViews = new ImageView[pageSize];
            for (int pageIndex = 0; pageIndex < pageSize; pageIndex++) {
                currentPointView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(StringUtils.dip2px(6.0F), StringUtils.dip2px(3.0F));
                // These margins are raw pixels, unlike the dp-converted dot size.
                layoutParams.setMargins(5, 0, 5, 0);
                layoutParams.gravity = Gravity.CENTER;
                currentPointView.setLayoutParams(layoutParams);
                currentPointView.setBackgroundResource(R.drawable.parent_main_myselect_point_selector);
                mllPointLayout.addView(currentPointView);
                pointViews[pageIndex] = currentPointView;
                // Every dot starts enabled; the current page is marked by the one dot that is
                // disabled just after the loop.
                pointViews[pageIndex].setEnabled(true);
            }
            currentPoint = 0;
            pointViews[currentPoint].setEnabled(false);
        }
    }

    private void selectPoint(int position) {
        int pageSize = (entries.size() + 3) / 4;
        // Ignores the call when no indicator exists or the position lies outside 0 to pageSize -
        // 1, which keeps pointViews from being indexed after data shrinks to one page or less.
        if (pageSize <= 1 || position < 0 || position > pageSize - 1) {
            return;
        }
        if (currentPoint == position) {
            return;
        }
        // Disables the new dot and re-enables the old one, so exactly one dot stays disabled.
        pointViews[position].setEnabled(false);
        pointViews[currentPoint].setEnabled(true);
        currentPoint = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Only page selection affects the indicator; the scroll callbacks above are left empty.
        selectPoint(arg0);
    }
}
