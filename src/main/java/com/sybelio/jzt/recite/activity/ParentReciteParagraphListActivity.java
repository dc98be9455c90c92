/*
 * Shows a parent the paragraphs of one lesson and lets them pick some before opening the paragraph
 * detail screen. onCreate reads the book and lesson extras, wires up the header, list, select-all
 * toggle and confirm button, then sends a LessonLengthRequest whose reply comes back through
 * onSuccess or onError. The adapter keeps per-row selection and reports the selected count through
 * onCountChanged, which keeps the bottom confirm bar and the select-all label in step with
 * allSelected. The confirm button hands the loaded lesson detail, book id and book name to the
 * detail screen and closes this one.
 */
package com.sybelio.jzt.recite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.recite.adapter.ParagraphAdapter;
import com.sybelio.jzt.recite.listener.ReciteCountListener;
import com.sybelio.jzt.recite.parent.LessonDetailResult;
import com.sybelio.jzt.recite.parent.LessonLengthRequest;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonDetailInfo;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonInfo;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

/**
 * 家长端选择段落列表页
 * */
public class ParentReciteParagraphListActivity extends MyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ApiListener, ReciteCountListener {
    /**
     * intent参数
     */
    /**
     * 点读跟读目录信息
     * */
    private ParentReciteBookLessonInfo lessonInfo;
    /**
     * 书ID
     * */
    private String bookId;
    /**
     * 书名字
     * */
    private String bookName;

    /**
     * title
     * */
    private CommonHeaderView headerView;
    /**
     * 课程返回错误页
     * */
    private CustomErrorInfoView errorInfoView;
    /**
     * 数据需要更新的listview
     * */
    private ListView listView;
    /**
     * 全选模块
     * */
    private TextView selectAllText;
    /**
     * 全选
     * */
    private boolean allSelected = false;
    /**
     * 选中个数
     * */
    private int selectedCount = 0;
    /**
     * list所有layout
     * */
    private RelativeLayout topControlLayout;
    /**
     * 确定选择layout
     * */
    private RelativeLayout bottomLayout;
    /**
     * 确定选取图标
     * */
    private ImageView bottomImage;
    /**
     * 确定btn
     * */
    private Button okButton;
    /**
     * 段落adapter
     * */
    private ParagraphAdapter paragraphAdapter;
    /**
     * 课程数据
     * */
    private ParentReciteBookLessonDetailInfo lessonDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recite_paragraph_info_list);
        // Extras must be read first, because initViews and loadParagraphs both call
        // lessonInfo.getlesson_id(), so the key_section_info extra is required.
        loadIntentData();
        initViews();
        // Loading starts only after initViews, since the request callbacks update the list, the
        // error view and the top control layout.
        loadParagraphs();
    }

    /**
     * The book id and book name read here are forwarded under the same keys when the confirm
     * button opens the detail screen.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        lessonInfo = (ParentReciteBookLessonInfo) intent.getSerializableExtra("key_section_info");
        bookId = intent.getStringExtra("key_book_id");
        bookName = intent.getStringExtra("key_book_name");
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_paragraph_info_title);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        headerView.setLeftIcon(R.drawable.parent_read_new_back_image);
        headerView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
        headerView.setCenterTitleColor(getResources().getColor(R.color.white));
        headerView.setCenterTitle("选择段落");
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int id) {
                // Only header id 0 is handled; taps with any other id do nothing.
                switch (id) {
                    // 左侧返回按钮
                    case 0:
                        finish();
                        break;
                }
            }
        });
        errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_recite_paragraph_list_error_info_layout);
        listView = (ListView) findViewById(R.id.parent_recite_paragraph_list);
        // The activity is the list's item click listener and also the adapter's
        // ReciteCountListener, so a row tap goes through onItemClick to toggleSelect, and counts
        // come back through onCountChanged.
        paragraphAdapter = new ParagraphAdapter(this);
        listView.setAdapter(paragraphAdapter);
        listView.setOnItemClickListener(this);
        paragraphAdapter.setListener(this);
        paragraphAdapter.setLessonId(lessonInfo.getlesson_id());
        paragraphAdapter.setBookId(bookId);
        selectAllText = (TextView) findViewById(R.id.parent_recite_select_all_paragraph);
        selectAllText.setOnClickListener(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.parent_recite_bottom_layout);
        bottomImage = (ImageView) findViewById(R.id.parent_recite_bottom_img);
        okButton = (Button) findViewById(R.id.parent_recite_ok_btn);
        okButton.setOnClickListener(this);
        topControlLayout = (RelativeLayout) findViewById(R.id.parent_recite_paragraph_list_top_control);
    }

    /**
     * Puts the error view into its loading state and sends the lesson request with this activity
     * as the ApiListener. The retry handler set in showListOrError calls this again.
     */
    private void loadParagraphs() {
        errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        RequestDispatcher.dispatch(new LessonLengthRequest(lessonInfo.getlesson_id()), this);
    }

    /**
     * Each resume here is paired with the matching pause calls below for the analytics and push
     * SDKs.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
            case R.id.parent_recite_select_all_paragraph:
                // Turning select-all off hides the confirm bar and image here directly, before the
                // adapter clears the rows.
                if (allSelected) {
                    selectAllText.setText(getString(R.string.parent_select_all_paragraphs));
                    allSelected = false;
                    bottomImage.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    selectAllText.setTextColor(getResources().getColor(R.color.parent_point_read_text_main_color));
                    selectAllText.setBackgroundResource(R.drawable.parent_recite_white_bg);
                } else {
                    // The analytics event is logged only when select-all is switched on, with the
                    // book id and lesson id as its slots.
                    StatsTracker.logEventSlots("m_QUIAp9oN",
                            "o_CUEknNC2",
                            new String[] { bookId, lessonInfo.getlesson_id() });
                    selectAllText.setText(getString(R.string.parent_clear_select));
                    allSelected = true;
                    bottomImage.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    selectAllText.setTextColor(getResources().getColor(R.color.white));
                    selectAllText.setBackgroundResource(R.drawable.parent_recite_green_bg);
                }
                // The adapter gets the new flag only after it has been flipped above, and is then
                // redrawn so every row shows the new state.
                paragraphAdapter.selectAll(allSelected);
                paragraphAdapter.notifyDataSetChanged();
                break;
            case R.id.parent_recite_ok_btn:
                // Confirm logs the current selectedCount along with the book and lesson ids. It
                // then passes the whole lesson detail object on, and finish() takes this list off
                // the back stack, so going back from the detail screen skips it.
                StatsTracker.logEventSlots("m_QUIAp9oN",
                        "o_fWNfBWMF",
                        new String[] { bookId, lessonInfo.getlesson_id(), String.valueOf(selectedCount) });
                Intent readReciteIntent = new Intent(ParentReciteParagraphListActivity.this, ParentReciteParagraphDetailActivity.class);
                readReciteIntent.putExtra("key_paragraph_list_info", lessonDetailInfo);
                readReciteIntent.putExtra("key_book_id", bookId);
                readReciteIntent.putExtra("key_book_name", bookName);
                startActivity(readReciteIntent);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // A reply can arrive after the user has left, so isFinishing stops view updates on a
        // closing activity.
        if (isFinishing()) {
            return;
        }
        // Only LessonDetailResult replies are acted on; any other response type is ignored.
        if (response instanceof LessonDetailResult) {
            lessonDetailInfo = ((LessonDetailResult) response).getLessonDetail();
            // A null detail, a null paragraph list or an empty list are all treated as no data,
            // which shows the no_lessons error with a retry handler.
            if (lessonDetailInfo != null && lessonDetailInfo.getParagraph_list() != null && lessonDetailInfo.getParagraph_list().size() > 0) {
                showListOrError(true, null);
                paragraphAdapter.setParagraphs(lessonDetailInfo.getParagraph_list());
                topControlLayout.setVisibility(View.VISIBLE);
                // The paragraph count goes into the third slot as a string, for example "5" for
                // five paragraphs.
                String num = String.valueOf(lessonDetailInfo.getParagraph_list().size());
                StatsTracker.logEventSlots("m_QUIAp9oN",
                        "o_erfygwD8",
                        new String[] { bookId, lessonInfo.getlesson_id(), num });
            } else {
                showListOrError(false, getResources().getString(R.string.no_lessons));
                topControlLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(int errorType, String message) {
        if (isFinishing()) {
            return;
        }
        // An empty message is replaced by a local string chosen by errorType: 30000, 1001 and 2002
        // select error_no_network, error_network_connect and error_data_parse, and any other type
        // falls back to no_lessons. A message that is not empty is shown unchanged.
        String defMessage = getResources().getString(R.string.no_lessons);
        if (StringUtils.isEmpty(message)) {
            if (errorType == 30000) {
                message = getString(R.string.error_no_network);
            } else if (errorType == 1001) {
                message = getString(R.string.error_network_connect);
            } else if (errorType == 2002) {
                message = getString(R.string.error_data_parse);
            } else {
                message = defMessage;
            }
        }
        // If paragraphs are already on screen, a failed reload only shows a toast and the list
        // stays. Otherwise the full error view with retry takes the list's place.
        if (paragraphAdapter.getParagraphs() != null && paragraphAdapter.getCount() > 0) {
            ToastUtil.makeText(message).show();
        } else {
            showListOrError(false, message);
        }
        // The select-all controls are hidden in both branches, including the toast branch where
        // the list stays visible.
        topControlLayout.setVisibility(View.GONE);
    }

    /**
     * The success branch removes the retry click handler so taps on the hidden error view do
     * nothing. The error branch installs a handler that shows loading and calls loadParagraphs
     * again.
     */
    private void showListOrError(boolean isShowList, String message) {
        if (isShowList) {
            listView.setVisibility(View.VISIBLE);
            errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);
        } else {
            listView.setVisibility(View.GONE);
            errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, message);
            errorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                    loadParagraphs();
                }
            });
            errorInfoView.hideFirstImage(false);
        }
    }

    /**
     * Receives the current number of selected rows from the adapter. A count of zero hides the
     * confirm bar and image, and any positive count shows them.
     */
    @Override
    public void onCountChanged(int selectedCount) {
        this.selectedCount = selectedCount;
        if (selectedCount == 0) {
            bottomLayout.setVisibility(View.GONE);
            bottomImage.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.VISIBLE);
        }
        // Keeps the select-all label consistent with single-row taps. Clearing the last selected
        // row while allSelected is set resets the label to select-all. Selecting rows until the
        // count equals the list size, for example 4 of 4, switches the label to clear-select.
        // Neither case calls adapter.selectAll, so only the flag and the label change.
        if (selectedCount == 0 && allSelected) {
            selectAllText.setText(getString(R.string.parent_select_all_paragraphs));
            allSelected = false;
            selectAllText.setTextColor(getResources().getColor(R.color.parent_point_read_text_main_color));
            selectAllText.setBackgroundResource(R.drawable.parent_recite_white_bg);
        } else if (lessonDetailInfo != null
                && lessonDetailInfo.getParagraph_list() != null
                && lessonDetailInfo.getParagraph_list().size() == selectedCount
                && !allSelected) {
            selectAllText.setText(getString(R.string.parent_clear_select));
            allSelected = true;
            selectAllText.setTextColor(getResources().getColor(R.color.white));
            selectAllText.setBackgroundResource(R.drawable.parent_recite_green_bg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
        // Only positions inside the adapter's range are toggled; any other position is ignored.
        if (which >= 0 && which < paragraphAdapter.getCount()) {
            paragraphAdapter.toggleSelect(which);
        }
    }
}
