/*
 * Shows a parent the recitation recordings saved on the device for one selected child, next to an
 * online list of that child's English recordings, in two tabs. The child id mSid comes from
 * preferences at start and changes when a child avatar is tapped. Both the local query through
 * VoiceInfoDao and the SidRequest network call use that id. Loading, saving and the low-storage
 * check are posted to mHandler, so they run on the main thread after the current call returns.
 * Deletions happen only in edit mode; they change mAudioInfo and set mFileListChanged, and
 * saveLocalAudio writes the list back when edit mode ends, before another child is selected, or on
 * finish.
 */
package com.sybelio.jzt.recite.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.recite.adapter.EnglishVoiceAdapter;
import com.sybelio.jzt.recite.adapter.LocalAudioAdapter;
import com.sybelio.jzt.recite.bean.ParentReciteAudioItemInfo;
import com.sybelio.jzt.recite.bean.ParentReciteEnglishVoiceInfo;
import com.sybelio.jzt.recite.bean.ParentReciteEnglishVoiceList;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioInfo;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioInfoDetail;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioList;
import com.sybelio.jzt.recite.listener.RangeListener;
import com.sybelio.jzt.recite.parent.EnglishVoiceListResult;
import com.sybelio.jzt.recite.parent.SidRequest;
import com.sybelio.jzt.recite.storage.VoiceInfoDao;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ListViewForScrollView;
import com.sybelio.library.dialog.DialogHelper;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 家长端本地录音列表
 */
public class ParentReciteLocalVoiceListActivity extends MyBaseActivity implements View.OnClickListener, RangeListener {
    // 类型 中文录音
    private static final int TAB_CHINESE_VOICE = 1;
    // 类型 英文录音
    private static final int TAB_ENGLISH_VOICE = 2;
    /**
     * Message codes for mHandler: reload the list of the current tab, persist the local list, and
     * check free storage.
     */
    private static final int MSG_TAG_LOCAL_LIST_LOAD = 1;
    private static final int MSG_TAG_SAVE_LOCAL_LIST = 2;
    private static final int MSG_TAG_LOW_DISK_WARNING = 3;
    /**
     * Storage limit for the warning dialog: 10 * 1048576 = 10485760, compared with the value from
     * StringUtils.getAvailableStorageSize(); the dialog shows when free space is at or below it.
     */
    private static final long DISK_WARNING_THRESHOLD = 10 * 1048576L;

    private CommonHeaderView mHeaderView;

    private LinearLayout mChildInfoLayout;

    private ScrollView mTab1Layout;
    private LinearLayout mTab2Layout;
    private RelativeLayout mLocalNoDataLayout;
    private ListViewForScrollView mLocalListView;
    private LocalAudioAdapter mLocalAudioAdapter;

    private ListView mEnglishListView;
    private RelativeLayout mEnglishNoDataLayout;
    private EnglishVoiceAdapter mEnglishVoiceAdapter;
    private CustomErrorInfoView mEnglishErrorView;

    private LinearLayout mVoiceListLayout;
    private TextView mTabChineseView;
    private TextView mTabEnglishView;
    private TextView mTipText;
    private ImageView mEditView;
    /**
     * True while the local list is in delete mode; it is toggled by the edit button and also
     * switched on by the low-storage dialog.
     */
    private boolean mIsEdit = false;
    /**
     * Set only after a recording is deleted; saveLocalAudio writes to storage only while this is
     * true and clears it afterwards, so repeated saves with no deletion do nothing.
     */
    private boolean mFileListChanged = false;
    /**
     * Becomes true on the first avatar tap; from then on refreshLocalList also logs the child id
     * and recording count.
     */
    private boolean mCurrentChildChanged = false;

    /**
     * Lesson groups shown in the local tab; the first index of onRangeChanged and onRangeSelected
     * picks a group and the second picks a recording inside it. It is null when the child has no
     * stored recordings.
     */
    private List<ParentReciteLocalAudioInfo> mAudioInfo;
    /**
     * Selected child id; it is an empty string when the preference was never set.
     */
    private String mSid;
    private List<Student> mChildInfoList;
    private ParentReciteLocalAudioInfoDetail mAudioInfoDetail;
    private List<ParentReciteEnglishVoiceInfo> mEnglishDetailList;
    private List<View> mChildInfoViews;

    private ParentReciteAudioItemInfo mReciteAudioItem;
    private ParentReciteLocalAudioInfo mReciteAudioInfo;
    /**
     * Starts on the English tab, so the first MSG_TAG_LOCAL_LIST_LOAD fetches the online list
     * rather than the local one.
     */
    private int mCurrentActivityType = TAB_ENGLISH_VOICE;
    /**
     * When true, switching to the English tab fetches the list again. It is cleared only after a
     * successful response and set again on a child change, so errors or a new child force a
     * reload.
     */
    private boolean mIsEnglishDataLoaded = true;
    /**
     * Shared by the low-storage and delete dialogs; the cancel callbacks dismiss whichever one was
     * created last.
     */
    private AlertDialog mDialog;

    /**
     * Built without an explicit Looper, so messages run on the thread that creates the activity,
     * the main thread, and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TAG_LOCAL_LIST_LOAD:
                    // 加载本地列表和网络列表
                    if (mCurrentActivityType == TAB_CHINESE_VOICE) {
                        refreshLocalList();
                    } else {
                        loadEnglishVoices();
                    }
                    break;
                case MSG_TAG_SAVE_LOCAL_LIST:
                    // 保存录音列表到本地
                    saveLocalAudio();
                    break;
                case MSG_TAG_LOW_DISK_WARNING:
                    // 磁盘容量不足
                    showLowSpaceDialog();
                // The low-disk case has no break, but it falls into default, which only breaks.
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recite_local_voice_list);
        initData();
        initViews();
        StatsTracker.logEvent("m_QUIAp9oN", "o_Uq1PtIot", new String[0]);
        // Sent before the load message, so the storage check is handled first; both run after
        // onCreate returns and the views exist.
        mHandler.sendEmptyMessage(MSG_TAG_LOW_DISK_WARNING);
        mHandler.sendEmptyMessage(MSG_TAG_LOCAL_LIST_LOAD);
    }

    private void initData() {
        // Reads the child last selected elsewhere in the app; the fallback is an empty string,
        // which matches no student id.
        mSid = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
        MyInfoItem info = UserInfoManager.getInstance().getMyInfo();
        if (info != null) {
            // If no user info is cached, mChildInfoList stays null and buildChildViews adds no
            // avatars.
            mChildInfoList = info.getStudents();
        }
    }

    private void initViews() {
        mHeaderView = (CommonHeaderView) findViewById(R.id.parent_local_voice_list_title);
        mHeaderView.setLeftAndRightVisibility(CommonHeaderView.VISIBLE, CommonHeaderView.GONE);
        mHeaderView.setLeftIcon(R.drawable.parent_read_new_back_image);
        mHeaderView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
        mHeaderView.setCenterTitleColor(getResources().getColor(R.color.white));
        mHeaderView.setCenterTitle(getString(R.string.parent_voice_list_title));
        mHeaderView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int id) {
                switch (id) {
                    // Id 0 is the left header button, the back icon made visible above; it closes
                    // the screen, and the overridden finish then saves pending deletions.
                    case 0:
                        ParentReciteLocalVoiceListActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });

        mChildInfoLayout = (LinearLayout) findViewById(R.id.parent_recite_user_info);

        mLocalNoDataLayout = (RelativeLayout) findViewById(R.id.parent_recite_local_no_data);
        mLocalListView = (ListViewForScrollView) findViewById(R.id.parent_recite_local_data);
        mLocalAudioAdapter = new LocalAudioAdapter(this);
        mLocalAudioAdapter.setListener(this);
        mLocalListView.setAdapter(mLocalAudioAdapter);
        mEditView = (ImageView) findViewById(R.id.parent_recite_modify_local_btn);
        mEditView.setOnClickListener(this);

        mTabChineseView = (TextView) findViewById(R.id.parent_recite_tab_chinese);
        mTabEnglishView = (TextView) findViewById(R.id.parent_recite_tab_english);
        mVoiceListLayout = (LinearLayout) findViewById(R.id.parent_recite_voice_list_layout);
        mEnglishListView = (ListView) findViewById(R.id.parent_recite_english_data);
        mTab1Layout = (ScrollView) findViewById(R.id.parent_recite_tab1_layout);
        mTab2Layout = (LinearLayout) findViewById(R.id.parent_recite_tab2_layout);
        mEnglishNoDataLayout = (RelativeLayout) findViewById(R.id.parent_recite_english_no_data);
        mTipText = (TextView) findViewById(R.id.parent_recite_tip_text);
        mEnglishErrorView = (CustomErrorInfoView) findViewById(R.id.parent_recite_english_error);
        mTabChineseView.setOnClickListener(this);
        mTabEnglishView.setOnClickListener(this);
        mEnglishErrorView.setOnClickListener(this);
        mEnglishVoiceAdapter = new EnglishVoiceAdapter(this);
        mEnglishListView.setAdapter(mEnglishVoiceAdapter);
        mEnglishListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions are checked against mEnglishDetailList, which loadEnglishVoices clears
                // before each request, so taps never index a stale or shorter list.
                if (mEnglishDetailList != null && mEnglishDetailList.size() > position) {
                    ParentReciteEnglishVoiceInfo info = mEnglishDetailList.get(position);
                    // Opens the recording's collection page; the constant 8 is passed through to
                    // the router as given.
                    ParentPageRouter.openReciteWebViewWithBack(ParentReciteLocalVoiceListActivity.this,
                            8, info.getCollection_url());
                }
            }
        });

        buildChildViews();
    }

    private void refreshLocalList() {
        // 显示不同的列表
        mAudioInfoDetail = VoiceInfoDao.getInstance(1).queryVoiceInfo(mSid);
        int count = 0;
        // Any missing level, a failed-load flag or an empty list all count as no data: mAudioInfo
        // is set to null, so the preview and delete callbacks return early.
        if (mAudioInfoDetail == null || !mAudioInfoDetail.ismGetDataOK() || mAudioInfoDetail.getmAudioList() == null
                || mAudioInfoDetail.getmAudioList().getLocalAudioInfos() == null
                || mAudioInfoDetail.getmAudioList().getLocalAudioInfos().size() <= 0) {
            mAudioInfo = null;
            mLocalNoDataLayout.setVisibility(View.VISIBLE);
            mTab1Layout.setVisibility(View.GONE);
        } else {
            mLocalAudioAdapter.setAudioInfos(mAudioInfoDetail.getmAudioList().getLocalAudioInfos());
            mVoiceListLayout.setVisibility(View.VISIBLE);
            // 保证界面回到顶部
            mTab1Layout.setVisibility(View.VISIBLE);
            mTab1Layout.scrollTo(0, 0);
            // Moving focus to the tip text keeps it off the list inside the scroll view, so the
            // scrollTo(0, 0) just above stays in place.
            mTipText.setFocusable(true);
            mTipText.setFocusableInTouchMode(true);
            mTipText.requestFocus();
            mLocalNoDataLayout.setVisibility(View.GONE);
            if (mAudioInfoDetail != null) {
                ParentReciteLocalAudioList list = mAudioInfoDetail.getmAudioList();
                if (list != null) {
                    mAudioInfo = list.getLocalAudioInfos();
                    // mAudioInfo comes from the same detail object that saveLocalAudio serializes,
                    // so deletions made through mAudioInfo are what get written back.
                    count = mAudioInfo.size();
                }
            }
        }

        if (mCurrentChildChanged) {
            // Logs the child id and the number of lesson groups; count stays 0 on the empty
            // branch.
            StatsTracker.logEvent("m_QUIAp9oN", "o_XAdY1vdv", new String[]{mSid, String.valueOf(count)});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics and push libraries are told about every resume and pause so their session
        // tracking matches this screen.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_recite_tab_english:
                // Reselecting the tab that is already active does nothing, so no reload and no
                // extra event.
                if (mCurrentActivityType != TAB_ENGLISH_VOICE) {
                    mCurrentActivityType = TAB_ENGLISH_VOICE;
                    switchTab();
                    StatsTracker.logEvent("m_QUIAp9oN", "o_rTQwc4p4",
                            new String[]{getString(R.string.parent_recite_voice_tab_english)});
                }

                break;
            case R.id.parent_recite_tab_chinese:

                if (mCurrentActivityType != TAB_CHINESE_VOICE) {
                    mCurrentActivityType = TAB_CHINESE_VOICE;
                    switchTab();
                    StatsTracker.logEvent("m_QUIAp9oN", "o_rTQwc4p4",
                            new String[]{getString(R.string.parent_recite_voice_tab_chinese)});
                }

                break;
            case R.id.parent_recite_modify_local_btn:
                // The button icon shows the next action: save while editing, delete while viewing.
                if (!mIsEdit) {
                    mEditView.setBackgroundResource(R.drawable.parent_recite_voice_save_btn);
                    mIsEdit = true;
                    StatsTracker.logEvent("m_QUIAp9oN", "o_NlWr6xC3", new String[0]);
                } else {
                    mEditView.setBackgroundResource(R.drawable.parent_recite_voice_delete_btn);
                    mIsEdit = false;
                    // Leaving edit mode posts the save rather than calling it, so it runs after
                    // the click handling finishes; it writes only if a deletion set
                    // mFileListChanged.
                    mHandler.sendEmptyMessage(MSG_TAG_SAVE_LOCAL_LIST);
                    StatsTracker.logEvent("m_QUIAp9oN", "o_aHfvNU5W", new String[0]);
                }

                // The adapter gets the new mode after the flag changes in either branch.
                mLocalAudioAdapter.setSelectable(mIsEdit);
                break;
            case R.id.parent_recite_english_error:
                // The error view is clickable, so tapping it after a failed request retries the
                // English list.
                loadEnglishVoices();
                break;

            default:
                break;
        }
    }

    /**
     * 切换tab
     */
    private void switchTab() {
        if (mCurrentActivityType == TAB_CHINESE_VOICE) {
            mTabChineseView.setBackgroundResource(R.drawable.parent_recite_voice_tab_select);
            mTabEnglishView.setBackgroundResource(R.drawable.parent_recite_voice_tab_no_select);
            mTab1Layout.setVisibility(View.VISIBLE);
            mTab2Layout.setVisibility(View.GONE);
            // The local tab always reloads from storage, unlike the English tab, which reloads
            // only when mIsEnglishDataLoaded is true.
            refreshLocalList();
        } else {
            mTabChineseView.setBackgroundResource(R.drawable.parent_recite_voice_tab_no_select);
            mTabEnglishView.setBackgroundResource(R.drawable.parent_recite_voice_tab_select);

            // The local empty-data layout is hidden here because it sits outside mTab1Layout and
            // would otherwise stay visible over the English tab.
            mLocalNoDataLayout.setVisibility(View.GONE);
            mTab1Layout.setVisibility(View.GONE);
            mTab2Layout.setVisibility(View.VISIBLE);
            if (mIsEnglishDataLoaded) {
                loadEnglishVoices();
            }
        }
    }

    /**
     * 磁盘空间不足
     */
    private void showLowSpaceDialog() {
        // Only checked once, from onCreate; for example, 8388608 free gives 8388608 <= 10485760,
        // so the dialog shows.
        if (StringUtils.getAvailableStorageSize() <= DISK_WARNING_THRESHOLD) {
            mDialog = DialogFactory.createTwoButtonDialog(ParentReciteLocalVoiceListActivity.this, "剩余存储空间不足",
                    "您可以删除一些录音来获得更多存储空间", new DialogHelper.Callback() {
                        @Override
                        public void onAction() {
                            // Confirming puts the list into delete mode like the edit button, but
                            // logs no event.
                            ParentReciteLocalVoiceListActivity.this.mEditView
                                    .setBackgroundResource(R.drawable.parent_recite_voice_save_btn);
                            ParentReciteLocalVoiceListActivity.this.mIsEdit = true;
                            ParentReciteLocalVoiceListActivity.this.mLocalAudioAdapter
                                    .setSelectable(ParentReciteLocalVoiceListActivity.this.mIsEdit);
                        }
                    }, new DialogHelper.Callback() {
                        @Override
                        public void onAction() {
                            mDialog.dismiss();
                        }
                    }, false, "好的", "取消");
            mDialog.show();
        }
    }

    /**
     * 保存录音文件列表到本地
     */
    private void saveLocalAudio() {
        if (mFileListChanged) {
            // An empty or null list deletes the child's stored record instead of saving an empty
            // one, so the next refreshLocalList finds no data.
            if (mAudioInfo == null || mAudioInfo.size() == 0) {
                // 如果当前的文件列表为空，删除本地记录
                VoiceInfoDao.getInstance(1).deleteVoiceInfo(mSid);
            } else {
                // Stores the whole audio list of mAudioInfoDetail as JSON under the current mSid,
                // so mSid must still point to the child whose list was edited.
                VoiceInfoDao.getInstance(1).saveVoiceInfo(mSid,
                        new Gson().toJson(mAudioInfoDetail.getmAudioList()));
            }
            mFileListChanged = false;
        }
    }

    @Override
    public void onRangeChanged(int previewId, int recitePosition) {
        // 预览跟读录音
        if (mAudioInfo == null || previewId >= mAudioInfo.size()) {
            return;
        }
        mReciteAudioInfo = mAudioInfo.get(previewId);
        if (mReciteAudioInfo == null || mReciteAudioInfo.getAudio_list() == null
                || recitePosition >= mReciteAudioInfo.getAudio_list().size()) {
            return;
        }
        mReciteAudioItem = mReciteAudioInfo.getAudio_list().get(recitePosition);
        Intent it = new Intent(ParentReciteLocalVoiceListActivity.this, ParentReciteParagraphVoicePreviewActivity.class);
        // Passes the chosen recording along with its group's student, title, book and lesson ids
        // to the preview screen.
        it.putExtra("key_paragraph_item_info", mReciteAudioItem);
        it.putExtra("key_student_id", mReciteAudioInfo.getStudent_id());
        it.putExtra("key_paragraph_title_info", mReciteAudioInfo.getLesson_title());
        it.putExtra("key_book_id", mReciteAudioInfo.getBook_id());
        it.putExtra("key_lesson_id", mReciteAudioInfo.getLesson_id());
        startActivity(it);
    }

    @Override
    public void onRangeSelected(final int start, final int end) {
        // 弹出删除确认框
        StatsTracker.logEvent("m_QUIAp9oN", "o_UEFvCqaE", new String[0]);
        mDialog = DialogFactory.createConfirmDialog(this, "", "是否确定删除该录音？", new DialogHelper.Callback() {
            @Override
            public void onAction() {
                // The indexes are checked again when the user confirms, since the list may have
                // changed while the dialog was open.
                if (mAudioInfo == null || start >= mAudioInfo.size()) {
                    return;
                }
                StatsTracker.logEvent("m_QUIAp9oN", "o_yPPE4yiG", new String[0]);
                ParentReciteLocalAudioInfo info = mAudioInfo.get(start);
                if (info == null || info.getAudio_list() == null || end >= info.getAudio_list().size()) {
                    return;
                }
                // The audio file is removed from disk before its entry, so a deleted entry leaves
                // no file behind; a missing file is skipped.
                File f = new File(info.getAudio_list().get(end).getAudio_path());
                if (f.exists()) {
                    f.delete();
                }
                info.getAudio_list().remove(end);
                // A group left with no recordings is removed too, so the adapter never shows an
                // empty lesson heading.
                if (info.getAudio_list().size() == 0) {
                    mAudioInfo.remove(start);
                }

                if (mAudioInfo == null || mAudioInfo.size() == 0) {
                    mLocalNoDataLayout.setVisibility(View.VISIBLE);
                    mVoiceListLayout.setVisibility(View.GONE);
                }
                mLocalAudioAdapter.setAudioInfos(mAudioInfo);
                mLocalAudioAdapter.notifyDataSetChanged();
                // Marks the list dirty; nothing is written until saveLocalAudio runs.
                mFileListChanged = true;
            }
        }, new DialogHelper.Callback() {
            @Override
            public void onAction() {
                mDialog.dismiss();
            }
        }, false, "确定", "取消");
        mDialog.show();
    }

    /**
     * 创建孩子头像视图
     */
    private void buildChildViews() {
        mChildInfoViews = new ArrayList<View>();
        if (mChildInfoList != null && mChildInfoList.size() > 0) {
            int count = mChildInfoList.size();
            // Shows at most the first three children; for example, with five students only indexes
            // 0 to 2 get avatars, and refreshChildSelection uses the same bound to index
            // mChildInfoViews.
            for (int i = 0; i < count && i < 3; i++) {
                final Student info = mChildInfoList.get(i);
                View v = LayoutInflater.from(this).inflate(R.layout.parent_child_info_item, null, false);
                TextView nameText = (TextView) v.findViewById(R.id.parent_select_child_name);
                AutoDownloadImgView imgView = (AutoDownloadImgView) v.findViewById(R.id.parent_recite_user_image);
                ImageView selectView = (ImageView) v.findViewById(R.id.parent_recite_child_select);
                final String studentId = String.valueOf(info.getStudent_id());
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 只有当学生和当前选中的学生不同的时候才需要响应
                        if (!StringUtils.isEqual(mSid, studentId)) {
                            // Saving before mSid changes writes pending deletions under the child
                            // they belong to; after the assignment they would be saved under the
                            // new child.
                            saveLocalAudio();
                            mCurrentChildChanged = true;
                            mSid = studentId;
                            refreshChildSelection();
                        }
                    }
                });
                imgView.setImageWithPlaceholder(info.getImg_url(), R.drawable.parent_common_child_default);
                nameText.setText(info.getReal_name());
                v.setPadding(40, 0, 40, 0);
                // Only the avatar matching the stored id starts marked; with an empty mSid none is
                // marked.
                if (StringUtils.isEqual(mSid, studentId)) {
                    selectView.setVisibility(View.VISIBLE);
                }
                mChildInfoViews.add(v);
                mChildInfoLayout.addView(v);
            }
        }
    }

    /**
     * 刷新选中的孩子
     */
    private void refreshChildSelection() {
        if (mChildInfoList != null && mChildInfoList.size() > 0) {
            int count = mChildInfoList.size();
            for (int i = 0; i < count && i < 3; i++) {
                Student info = mChildInfoList.get(i);
                final String childId = String.valueOf(info.getStudent_id());
                ImageView imageView = (ImageView) mChildInfoViews.get(i).findViewById(R.id.parent_recite_child_select);
                // Marks only the avatar whose id equals the new mSid and hides the mark on the
                // rest.
                imageView.setVisibility(StringUtils.isEqual(mSid, childId) ? View.VISIBLE : View.GONE);
            }
        }
        // Forces the English list to reload for the new child, even if it had loaded for the
        // previous one.
        mIsEnglishDataLoaded = true;
        // Reloads only the active tab; the other tab reloads when it is selected.
        mHandler.sendEmptyMessage(MSG_TAG_LOCAL_LIST_LOAD);
    }

    private void loadEnglishVoices() {
        if (mEnglishDetailList != null) {
            // Emptied first so item taps during loading find no entries.
            mEnglishDetailList.clear();
        }
        mEnglishListView.setVisibility(View.GONE);
        mEnglishNoDataLayout.setVisibility(View.GONE);
        mEnglishErrorView.setVisibility(View.VISIBLE);
        mEnglishErrorView.showState(CustomErrorInfoView.ViewState.LOADING);
        // The request uses the mSid value at dispatch time; the callbacks update this screen's
        // views.
        RequestDispatcher.dispatch(new SidRequest(mSid), new ApiListener() {

            @Override
            public void onSuccess(ApiResponse response) {
                // Results that arrive after the screen has started finishing are dropped, so
                // hidden views are never updated.
                if (isFinishing()) {
                    return;
                }
                // Any response that is not an EnglishVoiceListResult counts as a failure and
                // leaves mIsEnglishDataLoaded unchanged, so the next switch to this tab retries.
                if (response == null || !(response instanceof EnglishVoiceListResult)) {
                    mEnglishErrorView.showState(CustomErrorInfoView.ViewState.ERROR);
                    return;
                }
                mEnglishErrorView.showState(CustomErrorInfoView.ViewState.SUCCESS);
                EnglishVoiceListResult result = (EnglishVoiceListResult) response;
                ParentReciteEnglishVoiceList voiceList = result.getVoiceList();
                // A valid response with no collections shows the empty layout, not an error.
                if (voiceList == null || voiceList.getCollection_list() == null || voiceList.getCollection_list().size() <= 0) {
                    mEnglishListView.setVisibility(View.GONE);
                    mEnglishNoDataLayout.setVisibility(View.VISIBLE);
                } else {
                    mEnglishListView.setVisibility(View.VISIBLE);
                    mEnglishNoDataLayout.setVisibility(View.GONE);
                    mEnglishVoiceAdapter.setVoiceInfos(voiceList.getCollection_list());
                    // 点击条目时按位置取数据
                    mEnglishDetailList = voiceList.getCollection_list();
                }
                // Cleared only on success, so switching back to this tab later reuses the shown
                // list.
                mIsEnglishDataLoaded = false;

            }

            @Override
            public void onApiError(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                // Turns the code and server text into a message for the error view; tapping that
                // view retries.
                String msg = ErrorMessageHelper.getErrorMessage(ParentReciteLocalVoiceListActivity.this, errorCode, errorMsg);
                mEnglishErrorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, msg);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The save is posted, not run directly, so it happens on the main thread after this call
        // returns and still writes pending deletions for the current mSid.
        mHandler.sendEmptyMessage(MSG_TAG_SAVE_LOCAL_LIST);
    }
}
