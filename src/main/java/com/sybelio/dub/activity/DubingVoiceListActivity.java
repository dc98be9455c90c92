package com.sybelio.dub.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sybelio.dub.DubBindViewBaseFragmentActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubingVoicePagerTabAdapter;
import com.sybelio.dub.fragment.DubingVoiceListFragment;
import com.sybelio.dub.model.DubbingHistoryItem;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingPagerSlidingTabStrip;
import com.sybelio.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的配音：已发布和未发布两页，右上角编辑后可删除
 */
public class DubingVoiceListActivity extends DubBindViewBaseFragmentActivity implements EventCenter.EventListener {

    private DubingCommonHeaderView mTitleView;
    private DubingPagerSlidingTabStrip mTabStrip;
    private ViewPager mViewPager;
    private List<DubingVoiceListFragment> fragments = new ArrayList<>();
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleView = (DubingCommonHeaderView) findViewById(R.id.dubing_header);
        mTabStrip = (DubingPagerSlidingTabStrip) findViewById(R.id.dubing_voicelist_tab);
        mViewPager = (ViewPager) findViewById(R.id.dubing_voicelist_viewpager);
        initViews();
        EventCenter.register(88003, this);
        EventCenter.register(88004, this);
        EventCenter.register(88010, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_voice_list_layout;
    }

    private void initViews() {
        mTitleView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
        mTitleView.setLeftButtonIcon(R.drawable.dubing_back_arrow);
        mTitleView.setCenterTitle(getString(R.string.dubing_history_list_title));
        mTitleView.setRightButtonText(getString(R.string.dubing_edit_btn_text));
        mTitleView.setOnHeaderClickListener(new DubingCommonHeaderView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(int button) {
                if (button == 0) {
                    finish();
                } else if (button == 1) {
                    setEditMode(!editMode);
                }
            }
        });
        // 已发布、未发布两页，页面用 dubbing_is_publish 取数据
        fragments.add(createFragment("true"));
        fragments.add(createFragment("false"));
        DubingVoicePagerTabAdapter adapter = new DubingVoicePagerTabAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        mTabStrip.setAllCaps(false);
        mTabStrip.setShouldExpand(true);
        // the tabs' titles come from the pages' fragments, which give them once the pager has added them (its layout)
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mTabStrip.setViewPager(mViewPager);
                mTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        setEditMode(false);
                    }
                });
            }
        });
    }

    private DubingVoiceListFragment createFragment(String publishFlag) {
        DubingVoiceListFragment fragment = new DubingVoiceListFragment();
        Bundle args = new Bundle();
        args.putString("", publishFlag);
        fragment.setArguments(args);
        return fragment;
    }

    private void setEditMode(boolean mode) {
        editMode = mode;
        mTitleView.setRightButtonText(getString(editMode ? R.string.dubing_cancel_btn_text : R.string.dubing_edit_btn_text));
        DubingVoiceListFragment current = fragments.get(mViewPager.getCurrentItem());
        if (current.isAdded()) {
            current.setEditMode(editMode);
        }
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        switch (event.id) {
            case 88003:
                // 删除后数量变化，刷新标题
                setEditMode(false);
                mTabStrip.notifyDataSetChanged();
                break;
            case 88004:
                // 未发布的作品发布成功，加到已发布页
                if (event.data instanceof DubbingHistoryItem && fragments.get(0).isAdded()) {
                    fragments.get(0).addHistoryItem((DubbingHistoryItem) event.data);
                }
                mTabStrip.notifyDataSetChanged();
                break;
            case 88010:
                mTabStrip.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(88003, this);
        EventCenter.unregister(88004, this);
        EventCenter.unregister(88010, this);
    }
}
