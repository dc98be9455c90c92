/*
 * Runs the screen where a parent picks which study entries appear in their own list. The upper
 * grid holds the chosen entries and the lower grid holds the other available ones. The header's
 * right button switches between viewing and editing. While editing, tapping an entry moves it
 * between the grids, and the upper grid can be reordered by drag or trimmed by swipe. A trailing
 * placeholder (an entry with isExpIconShow set) fills the upper grid while it has fewer than six
 * entries. Saving sends the ordered entry types to the presenter, which reports back through
 * onSaveResult, showStatus and showEditInfo.
 */
package com.sybelio.jzt.activity.studyedit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.bean.ParentStudyEditInfoList;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.mvp.selfstudy.SelfStudyPresenter;
import com.sybelio.jzt.mvp.selfstudy.SelfStudyPresenterImpl;
import com.sybelio.jzt.mvp.selfstudy.SelfStudyView;
import com.sybelio.jzt.view.CommonGridLayoutManger;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonRecyclerView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.RecyclerNestedScrollView;
import com.sybelio.jzt.view.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the SelfStudyView for the presenter created in initViews, so the presenter drives
 * loading, error display and save results through the overrides below.
 */
public class ParentStudyFunEditActivity extends MyBaseActivity implements SelfStudyView {

    @BindView(R.id.parent_study_edit_listview)
    CommonRecyclerView mParentStudyEditListview;
    @BindView(R.id.parent_study_have_listview)
    CommonRecyclerView mParentStudyHaveListview;
    @BindView(R.id.parent_study_scroll_view)
    RecyclerNestedScrollView parentStudyErrorView;
    @BindView(R.id.parent_study_head_icon_view)
    CommonHeaderView mCommonHeaderView;
    @BindView(R.id.parent_study_error_info_layout)
    CustomErrorInfoView mErrorInfoView;
    @BindView(R.id.parent_study_edit_tip)
    TextView mtvEditTip;//编辑时候的提示语1
    @BindView(R.id.parent_study_edit_tip_other)
    TextView mtvEditTipOther;//编辑时候的提示语2

    private CommonGridLayoutManger editLayoutManager;
    private CommonGridLayoutManger haveLayoutManager;
    private ParentStudyGridRecyAdapter editAdapter;
    private ParentStudyGridRecyAdapter haveAdapter;
    /**
     * Drag and swipe handler for the upper grid only; it starts disabled and is switched on and
     * off together with isEditing.
     */
    private ParentItemTouchCallBack itemTouchCallBack;
    private ItemTouchHelper itemTouchHelper;
    private SelfStudyPresenter presenter;

    private boolean isEditing = false;//是否编辑，点击编辑按钮时候改为true，提交状态之后恢复为false

    /**
     * Callers flip the mode with setEditing(!isEditing), so each call must pair with the matching
     * header and adapter changes made beside it.
     */
    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_study_edit_activity);
        ButterKnife.bind(this);
        // Views must be bound before initViews runs, because it configures the bound header and
        // lists right away.
        initViews();
    }

    private void initViews() {
        mCommonHeaderView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
        mCommonHeaderView.setCenterTitle("我的学习产品");
        mCommonHeaderView.setRightText("编辑");
        mCommonHeaderView.setRightTextColor(getResources().getColor(R.color.parent_common_new_main_base_color));
        mCommonHeaderView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int type) {
                // Type 0 closes the screen. Type 1 is the right-hand text button, whose meaning
                // depends on isEditing.
                if (type == 0) {
                    finish();
                } else if (type == 1) {//提交编辑，保存列表
                    // In edit mode the button reads "done", so pressing it saves. The mode is only
                    // left once onSaveResult reports success.
                    if (isEditing) {
                        saveSelectedEntries();
                    } else {//点击编辑，初始列表状态
                        StatsTracker.logEvent("m_gl9JQuDz", "o_H5ZBm6qz");//埋点
                        setEditing(!isEditing);
                        // Reordering and swiping are allowed only in edit mode. These flags are
                        // reset in onSaveResult.
                        itemTouchCallBack.setLongPressDragEnabled(true);
                        itemTouchCallBack.setSwipeEnabled(true);
                        mCommonHeaderView.setRightText("完成");
                        // The upper grid shows delete icons and the lower grid shows add icons,
                        // which matches the direction a tap moves an entry.
                        editAdapter.setEditable(true);
                        editAdapter.setShowDelete(true);
                        List<ParentMyStudyEntryInfo> editEntries = editAdapter.getEntries();
                        // A placeholder is appended only when there is room. For example, four
                        // entries become four plus a placeholder (size 5), while six entries get
                        // none. setEntries passes back the same list object.
                        if (!hasPlaceholder(editEntries)) {
                            if (editEntries.size()<6){
                                editEntries.add(createPlaceholderEntry());
                            }
                            editAdapter.setEntries(editEntries);
                        }
                        // A full refresh is needed because every row's icon visibility changes,
                        // not just the added row.
                        editAdapter.notifyDataSetChanged();

                        haveAdapter.setEditable(true);
                        haveAdapter.setShowDelete(false);
                        haveAdapter.notifyDataSetChanged();

                        mtvEditTip.setText(getString(R.string.parent_study_fun_tip3));
                        mtvEditTipOther.setText("");
                    }
                }
            }
        });
        // The presenter is built before either adapter exists, but it is only asked to load at the
        // end of this method, once both grids and their listeners are ready to receive
        // showEditInfo.
        presenter = new SelfStudyPresenterImpl(this);
        String mIdentifyChildId = UserInfoManager.getInstance().getSelectedChildUserId();
        // Lays the upper grid out in three columns. The lower grid is built the same way further
        // down.
        editLayoutManager = new CommonGridLayoutManger(this, 3, 1, false);
        editAdapter = new ParentStudyGridRecyAdapter(this);
        mParentStudyEditListview.setAdapter(editAdapter);
        mParentStudyEditListview.setNestedScrollingEnabled(false);
        mParentStudyEditListview.setLayoutManager(editLayoutManager);
        editAdapter.setOnItemClickListener(new ParentStudyGridRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {//跳转页面
                // position comes from getLayoutPosition at click time, so it still matches the
                // list after drag reorders.
                ParentMyStudyEntryInfo info = editAdapter.getEntries().get(position);
                List<ParentMyStudyEntryInfo> entries = editAdapter.getEntries();
                // Outside edit mode a tap on a real entry opens it. Placeholder rows have their
                // click listener cleared by the adapter, so in practice only real entries get
                // here.
                if (isEditing==false&&!info.isExpIconShow) {
                    ParentPageRouter.openStudyEntry(ParentStudyFunEditActivity.this, info);
                } else {//编辑状态下或点击Add元素
                    // In edit mode the upper grid carries a placeholder unless it holds six real
                    // entries, so size 2 is read as one real entry plus the placeholder, and
                    // removing it is refused.
                    if (entries != null && entries.size() == 2) {//选中的最少数量是1（另有一个Add元素）
                        ToastUtil.makeText("最少保留1个哦").show();
                    } else {
                        // A tapped placeholder moves nothing.
                        if (!info.isExpIconShow) {//点击item不是Add元素才可以移动元素
                            //将元素添加到已有列表中
                            haveAdapter.getEntries().add(info);
                            haveAdapter.notifyDataSetChanged();

                            // No placeholder means the grid was full at six. After the move it has
                            // five, so a placeholder is needed to show the free slot, for example
                            // six entries becoming five plus a placeholder.
                            if (!hasPlaceholder(entries)) {//没有Add元素，删除元素后添加Add元素

                                editAdapter.getEntries().remove(info);

                                // entries is the same list object as editAdapter.getEntries(), so
                                // after the previous line this remove finds nothing. The net
                                // effect is one removal and then a placeholder appended at the
                                // end.
                                entries.remove(info);//数组移除当前元素
                                entries.add(createPlaceholderEntry());//数组添加Add元素
                                editAdapter.setEntries(entries);

                            } else {//有Add元素，直接删除元素

                                editAdapter.getEntries().remove(info);

                            }

                            editAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // The callback reports moves and swipes to editAdapter's onItemMove and onItemSwiped,
        // which change the shared upper list directly.
        itemTouchCallBack = new ParentItemTouchCallBack(editAdapter);
        itemTouchCallBack.setLongPressDragEnabled(false);//长按移动
        itemTouchCallBack.setSwipeEnabled(false);//侧滑删除
        itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(mParentStudyEditListview);

        //第二个列表
        haveLayoutManager = new CommonGridLayoutManger(this, 3, 1, false);
        mParentStudyHaveListview.setNestedScrollingEnabled(false);
        mParentStudyHaveListview.setLayoutManager(haveLayoutManager);
        haveAdapter = new ParentStudyGridRecyAdapter(this);
        mParentStudyHaveListview.setAdapter(haveAdapter);
        haveAdapter.setOnItemClickListener(new ParentStudyGridRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //跳转页面
                ParentMyStudyEntryInfo info = haveAdapter.getEntries().get(position);
                // Unlike the upper grid, there is no placeholder check here, because the lower
                // grid never receives one.
                if (isEditing==false) {
                    ParentPageRouter.openStudyEntry(ParentStudyFunEditActivity.this, info);
                } else {//编辑状态下，点击元素移动到上面的列表(在第二个列表删除当前元素数据)
                    List<ParentMyStudyEntryInfo> entries = editAdapter.getEntries();
                    // Six real entries and no placeholder means the upper grid is full, so the
                    // move is refused. With a placeholder, a size of 6 still means five real
                    // entries.
                    if (entries != null && entries.size()==6 && !hasPlaceholder(entries)) {//满6个元素，且没有Add元素
                        ToastUtil.makeText("最多添加6个哦").show();
                    } else {//可以添加
                        // The entry is removed by position, and info was read before this, so it
                        // survives the removal.
                        haveAdapter.getEntries().remove(position);
                        haveAdapter.notifyDataSetChanged();
                        // Both branches leave the upper grid as its real entries plus a trailing
                        // placeholder while below six.
                        if (entries.size()!=0) {//上面列表不为空
                            if (hasPlaceholder(entries)){//有Add元素,需清除Add元素
                                // Assumes the placeholder sits last. For example, four entries
                                // plus a placeholder (size 5) becomes 4, then 5 with info added,
                                // then 6 with a new placeholder. Five entries plus a placeholder
                                // ends at six real entries with no placeholder.
                                entries.remove(entries.size()-1);//清除数组最后一个元素（Add元素）不考虑中间添加元素
                            }
                            entries.add(info);
                            // Reaching six real entries leaves no placeholder, which is the state
                            // the check above treats as full.
                            if (entries.size()<6){//如果小于6个还需要添加Add元素
                                entries.add(createPlaceholderEntry());
                            }
                        }else {//列表为空，直接添加元素和Add元素
                            entries.add(info);
                            entries.add(createPlaceholderEntry());
                        }
                        // Re-sets the same list object. The refresh redraws every row so the
                        // placeholder's new position is shown.
                        editAdapter.setEntries(entries);
                        editAdapter.notifyDataSetChanged();
                    }

                }
            }
        });

        // Both calls use the child selected when the screen was built. showStatus repeats the same
        // pair to retry after an error.
        presenter.loadData();
        presenter.init(mIdentifyChildId);
    }

    //提交编辑状态
    public void saveSelectedEntries() {
        String mIdentifyChildId = UserInfoManager.getInstance().getSelectedChildUserId();
        // An empty upper list skips the presenter and is treated as a successful save right away.
        if (editAdapter.getEntries() != null && editAdapter.getEntries().size() != 0) {//1+
            try {
                JSONArray json = new JSONArray();
                JSONObject gaJson=new JSONObject();
                // Placeholder rows are skipped but still use up their index i, so the JSON keys
                // follow row positions. For example, [A, B, placeholder] gives the array [typeA,
                // typeB] and the object {"0":typeA,"1":typeB}.
                for (int i = 0; i < editAdapter.getEntries().size(); i++) {
                    ParentMyStudyEntryInfo my = editAdapter.getEntries().get(i);
                    if (my.isExpIconShow == false) {
                        json.put(i, my.getSelf_study_type());
                        gaJson.put(i+"",my.getSelf_study_type());
                    }
                }
            // Logs the chosen order for analytics before the save request is sent.
            StatsTracker.logEventSlots("m_gl9JQuDz", "o_tYzl1Duf", new String[]{gaJson.toString()});//埋点：保存编辑列表
            presenter.saveEdit(mIdentifyChildId, json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {//0 列表为空时直接按保存成功处理
            // Passing true runs the same path as a real successful save, which leaves edit mode.
            onSaveResult(true);
        }
    }

    /**
     * 创建一个占位符
     */
    public ParentMyStudyEntryInfo createPlaceholderEntry() {
        // Only the flag is set. Adapters and callers recognise a placeholder by isExpIconShow
        // alone, not by its other fields.
        ParentMyStudyEntryInfo entry = new ParentMyStudyEntryInfo();
        entry.isExpIconShow = true;
        return entry;
    }


    /**
     * Scans the whole list, not just the last item, so it reports a placeholder found at any
     * position. A null or empty list counts as having none.
     */
    public boolean hasPlaceholder(List<ParentMyStudyEntryInfo> entries) {
        if (entries == null || entries.size() == 0) {
            return false;
        }
        for (ParentMyStudyEntryInfo entry : entries) {
            if (entry.isExpIconShow) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onSaveResult(boolean success) {
        // A failed save changes nothing here, so the screen stays in edit mode and the user can
        // press "done" again.
        if (success) {
            // This call is reached only while isEditing is true, so the toggle sets it back to
            // false.
            setEditing(!isEditing);
            mCommonHeaderView.setRightText("编辑");
            itemTouchCallBack.setLongPressDragEnabled(false);
            itemTouchCallBack.setSwipeEnabled(false);
            mtvEditTip.setText(getString(R.string.parent_study_fun_tip1));
            mtvEditTipOther.setText(getString(R.string.parent_study_fun_tip2));
            // The placeholder is removed only when it is the last entry, which is where the move
            // logic keeps it. This leaves only real entries in view mode.
            if (editAdapter.getEntries().size()!=0){
                ParentMyStudyEntryInfo entryInfo =editAdapter.getEntries().get(editAdapter.getEntries().size()-1);
                if (entryInfo!=null&&entryInfo.isExpIconShow){
                    editAdapter.getEntries().remove(editAdapter.getEntries().size()-1);
                }
                editAdapter.setEditable(false);
                editAdapter.notifyDataSetChanged();
            }
            // The lower grid hides its add icons. After both grids refresh, event 5010 is posted
            // for other listeners.
            haveAdapter.setEditable(false);
            haveAdapter.notifyDataSetChanged();
            //发送事件通知
            EventCenter.post(new EventCenter.Event(5010));
        }
    }

    @Override
    public void showStatus(CustomErrorInfoView.ViewState state, String info) {
        mErrorInfoView.showStateWithInfo(state, info);
        // Only the ERROR state makes the error view tappable. Any other state clears the listener
        // so a stale retry cannot fire.
        if (state == CustomErrorInfoView.ViewState.ERROR) {
            mErrorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The child id is read again at tap time, so a retry uses whichever child is
                    // selected then.
                    String mIdentifyChildId = UserInfoManager.getInstance().getSelectedChildUserId();
                    presenter.loadData();
                    presenter.init(mIdentifyChildId);
                }
            });
        } else {
            mErrorInfoView.setOnClickListener(null);
        }
    }

    @Override
    public Context getContext() {
        // Gives the presenter the activity itself as its Context.
        return this;
    }

    @Override
    public void showEditInfo(ParentStudyEditInfoList parentStudyEditInfoList) {
        // A null result leaves both grids unchanged.
        if (parentStudyEditInfoList != null) {
            // An empty or null list is ignored, so the grid keeps whatever it already held instead
            // of being cleared.
            if (parentStudyEditInfoList.my_selected_list != null && parentStudyEditInfoList.my_selected_list.size() != 0) {
                // The adapter keeps the server list object itself, so later moves, drags and
                // swipes change this list in place.
                editAdapter.setEntries(parentStudyEditInfoList.my_selected_list);
                editAdapter.notifyDataSetChanged();
            }
            if (parentStudyEditInfoList.option_list != null && parentStudyEditInfoList.option_list.size() != 0) {
                haveAdapter.setEntries(parentStudyEditInfoList.option_list);
                haveAdapter.notifyDataSetChanged();
            }
        }
    }
}
