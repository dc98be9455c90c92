/*
 * A horizontal list of per-subject homework notices with a header link. The header text and arrow
 * are shown only when at least one item can redirect. onFinishInflate binds the views and sets up
 * the list and its item clicks. setClazzListData hides the view or fills the list, and logs an
 * exposure for each item. getContentHeight estimates the height from the same stored data. Item
 * clicks and header clicks that open a page set hasRedirected, which callers read with
 * isRedirected and reset with setRedirected.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ParentMainHWNotifyListAdapter;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.main.ParentMainClazzInfo;
import com.sybelio.jzt.bean.main.ParentMainClazzListData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

public class ParentMainHWNotifyView extends LinearLayout {

    /**
     * Used for the layout manager, the adapter and page routing.
     */
    private Context context;

    @BindView(R.id.parent_main_hw_notify_list)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.parent_main_hw_notify_total_text)
    protected TextView mtvTotalText;

    @BindView(R.id.parent_main_hw_notify_title_more)
    protected ImageView mivArrow;

    private ParentMainHWNotifyListAdapter adapter;

    /**
     * The last data given to setClazzListData; getContentHeight reads it.
     */
    private ParentMainClazzListData clazzListData;

    /**
     * Set to true whenever a click here opens a page. It is cleared only through setRedirected.
     */
    private boolean hasRedirected = false;

    public ParentMainHWNotifyView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentMainHWNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentMainHWNotifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ParentMainHWNotifyListAdapter(context);
        // Items are spaced 7.5dp apart.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(StringUtils.dip2px((float) 7.5)));
        mRecyclerView.setAdapter(adapter);



        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams lp = mRecyclerView.getLayoutParams();
        lp.width = screenWidth - StringUtils.dip2px(15);
        // The list is the screen width minus 15dp; −2 is WRAP_CONTENT.
        lp.height = -2;
        mRecyclerView.setLayoutParams(lp);

        adapter.setOnItemClickListener(new ParentMainHWNotifyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions outside the adapter's range are ignored.
                if (position < adapter.getItemCount()) {
                    ParentMainClazzInfo item = adapter.getItems().get(position);
                    // Every click is logged, redirectable or not. The label records whether the
                    // item can redirect.
                    StatsTracker.logEventSlots("m_9XJv2o5u", "o_KhWQBfDW", item.getSubject_ename(), item.getTitle(), item.isCan_redirect() ? "可跳转" : "不可跳转", item.getConfirm_status());
                    // Items that cannot redirect stop after the first log.
                    if (item.isCan_redirect()) {
                        hasRedirected = true;
                        StatsTracker.logEventSlots("m_sQN9Duwp", "o_iIQlSohu", item.getSubject_ename(), item.getTitle(), item.getConfirm_status());
                        // With no recommend_url, this opens the homework page for the selected
                        // child, filtered to the item's subject. Otherwise it opens the URL in a
                        // web view.
                        if (StringUtils.isEmpty(item.getRecommend_url())) {
                            ParentPageRouter.openHomeWorkDynamic(context, UserInfoManager.getInstance().getSelectedChildUserId(), UserInfoManager.getInstance().getDisplayName(), item.getSubject_ename());
                        } else {
                            ParentPageRouter.openWebViewByUrl(context, item.getRecommend_url());
                        }
                    }
                }
            }
        });

    }

    @OnClick({R.id.parent_main_hw_notify_total_text, R.id.parent_main_hw_notify_title_more})
    void onTitleClick() {
        hasRedirected = true;
        ParentPageRouter.openHomeWorkDynamic(context, UserInfoManager.getInstance().getSelectedChildUserId(),
                UserInfoManager.getInstance().getDisplayName(), "");
        StatsTracker.logEventSlots("m_9XJv2o5u", "o_Qu9IrJcZ");
    }

    public int getContentHeight() {
        if (clazzListData == null || clazzListData.getClazz_list() == null ||
                clazzListData.getClazz_list().size() == 0) {
            return 0;
        }

        // For a 750 px screen this is 260 px plus 50dp, using integer math.
        return ScreenUtils.getScreenWidth() * 260 / 750 + StringUtils.dip2px(50);
    }


    /**
     * Null data, a null list or an empty list hides the view, and getContentHeight then returns 0.
     */
    public void setClazzListData(ParentMainClazzListData clazzListData) {
        this.clazzListData = clazzListData;
        if (clazzListData == null || clazzListData.getClazz_list() == null ||
                clazzListData.getClazz_list().size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        boolean canRedirect = false;
        for (ParentMainClazzInfo item : clazzListData.getClazz_list()) {
            // Once any item can redirect, canRedirect stays true. The loop still visits every
            // item, so each one gets an exposure log.
            canRedirect = item.isCan_redirect() ? true : canRedirect;
            StatsTracker.logEventSlots("m_sQN9Duwp", "o_60RY7S1L", item.getSubject_ename(), item.getTitle(), item.getConfirm_status());
        }
        // When no item redirects, the text and arrow are GONE, which makes onTitleClick
        // unreachable.
        if (canRedirect) {
            mtvTotalText.setVisibility(VISIBLE);
            mivArrow.setVisibility(VISIBLE);
        } else {
            mtvTotalText.setVisibility(GONE);
            mivArrow.setVisibility(GONE);
        }
        adapter.setItems(clazzListData.getClazz_list());
        adapter.notifyDataSetChanged();

    }


    public boolean isRedirected() {
        return hasRedirected;
    }

    /**
     * Lets the caller clear the flag after acting on it.
     */
    public void setRedirected(boolean hasRedirected) {
        this.hasRedirected = hasRedirected;
    }
}
