/*
 * Lets a parent pick one of their chat groups to share a link into. The launching intent supplies
 * the share URL, content, title, icon and source type. The group list is fetched on create and
 * again whenever the error view is tapped. Tapping a row opens a confirm dialog, and confirming
 * starts the group's publish-share screen with the share extras plus the group and selected child
 * IDs, then closes this screen. The list, the empty hint and the error/loading view are toggled so
 * that only one of them is visible once a request finishes.
 */
package com.sybelio.jzt.share.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ShareChatGroupAdapter;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.EmptyApiParameter;
import com.sybelio.jzt.api.ParentChatGroupListData;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.recite.bean.ParentChatGroupInfo;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogFactory.Callback;
import com.sybelio.network.request.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ParentShareChatGroupListActivity extends MyBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private CommonHeaderView headerView;

	private LinearLayout emptyGroupView;// 没有群组时显示的提示
	private ListView chatGroupListView;// 群组列表
	private ShareChatGroupAdapter chatGroupAdapter;// 群组列表adapter
	private CustomErrorInfoView errorInfoView = null;// 列表错误提示布局
	private CustomAlertDialog skipDialog;// 跳转询问dialog
	/**
	 * Backing list shared by the adapter and the item-click handler; it is cleared and refilled on
	 * each successful load, so row positions index straight into it.
	 */
	private List<ParentChatGroupInfo> chatGroups = new ArrayList<ParentChatGroupInfo>();

	/** 分享URL */
	private String shareUrl;
	private String shareContent;
	private String shareTitle;
	private String shareIcon;
	/**
	 * Starts as an empty string, but onCreate overwrites it with the intent extra, which is null
	 * when the extra is absent.
	 */
	private String shareSourceType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_activity_share_chat_group_list);
		// None of the share values is checked here, so a missing extra stays null and is passed on
		// as it is to the publish screen.
		shareUrl = getIntent().getStringExtra(
				"parent_share_url");
		shareContent = getIntent()
				.getStringExtra(
						"parent_share_content");
		shareTitle = getIntent().getStringExtra(
				"parent_share_title");
		shareIcon = getIntent()
				.getStringExtra(
						"parent_share_icon");
		shareSourceType = getIntent()
				.getStringExtra(
						"parent_share_source_type");
		// Views must be bound before loading, because loadChatGroups toggles them and the success
		// callback uses the adapter.
		initViews();
		loadChatGroups();
	}

	/**
	 * 加载群组数据
	 */
	private void loadChatGroups() {
		// Only the loading state is shown while the request is in flight; this also resets the
		// screen when retrying after an error.
		chatGroupListView.setVisibility(View.GONE);
		emptyGroupView.setVisibility(View.GONE);
		errorInfoView.setVisibility(View.VISIBLE);
		errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);

		EmptyApiParameter apiParameter = new EmptyApiParameter();
		RequestDispatcher.dispatch(apiParameter, new ApiListener() {
			@Override
			public void onSuccess(ApiResponse response) {
				errorInfoView
						.showState(CustomErrorInfoView.ViewState.SUCCESS);
				errorInfoView.setVisibility(View.GONE);
				// The cast relies on this request's response being a ParentChatGroupListData; any
				// other type would throw a ClassCastException.
				ParentChatGroupListData chatGroupsData = (ParentChatGroupListData) response;
				// A null or empty group list shows the empty hint instead of an empty ListView.
				if (chatGroupsData.getChatGroups() != null
						&& chatGroupsData.getChatGroups().size() > 0) {
					chatGroupListView.setVisibility(View.VISIBLE);
					// The list is copied into the field rather than keeping the response's own
					// list, so the adapter and onItemClick's bounds check work on the same object.
					chatGroups.clear();
					chatGroups.addAll(chatGroupsData.getChatGroups());

					chatGroupAdapter.setGroups(chatGroups);
					chatGroupListView.setAdapter(chatGroupAdapter);
					chatGroupAdapter.notifyDataSetChanged();
				} else {
					chatGroupListView.setVisibility(View.GONE);
					emptyGroupView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError3(int errorCode, String errorMessage) {
				errorInfoView.showStateWithInfo(
						CustomErrorInfoView.ViewState.ERROR, errorMessage);
				chatGroupListView.setVisibility(View.GONE);
				emptyGroupView.setVisibility(View.GONE);
				errorInfoView.setVisibility(View.VISIBLE);
				errorInfoView.hideFirstImage(false);
			}
		});
	}

	private void initViews() {
		headerView = (CommonHeaderView) findViewById(R.id.parent_header_view);
		headerView.setLeftVisibility(View.VISIBLE);
		emptyGroupView = (LinearLayout) findViewById(R.id.parent_no_chat_group);
		chatGroupListView = (ListView) findViewById(R.id.parent_chat_group_list);
		errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_error_view);

		headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

			@Override
			public void onHeaderClick(int id) {
				// Only header id 0 is handled, and it closes the screen; any other id is ignored.
				switch (id) {
				case 0:
					finish();
					break;
				}
			}
		});
		headerView.setCenterTitle(getString(R.string.parent_share_chat_group_list_title));

		chatGroupAdapter = new ShareChatGroupAdapter(this);
		// Tapping the error view retries the load (see onClick).
		errorInfoView.setOnClickListener(this);
		chatGroupListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics and push session tracking are paired, so each onResume call here has a
		// matching call in onPause.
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
		case R.id.parent_error_view:
			loadChatGroups(); // 点击错误界面，重新加载
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position at or beyond the list size is ignored; with 3 groups, only positions 0 to 2
		// open the dialog.
		if (position < chatGroups.size()) {
			showSkipDialog(chatGroups.get(position));
		}
	}

	/**
	 * 显示跳转提示框
	 */
	private void showSkipDialog(final ParentChatGroupInfo chatGroup) {
		// A new dialog is built on every tap and kept in skipDialog so the cancel callback can
		// dismiss it; its text is formatted with the group's name.
		skipDialog = DialogFactory.createAlertDialog(this, getString(
				R.string.parent_skip_dialog_content,
				chatGroup.getEase_mob_group_name()), "", new Callback() {

			@Override
			public void onAction() {
				joinChatGroup(chatGroup);
			}

		}, new Callback() {

			@Override
			public void onAction() {
				skipDialog.dismiss();
			}
		}, true);
		skipDialog.setLayoutRes(R.layout.update_alert_dialog);
		if (!skipDialog.isShowing()) {
			skipDialog.show();
		}
	}

	/** The group's share page publishes the shared link into the group. */
	private void joinChatGroup(ParentChatGroupInfo chatGroup) {
		// The group ID and the currently selected child's user ID go under the publish screen's
		// own key constants; the title goes under key_webview_title.
		startActivity(new android.content.Intent(this, com.sybelio.jzt.activity.chat.ChatPublishShareActivity.class)
				.putExtra("share_type", shareSourceType).putExtra("share_content", shareContent)
				.putExtra("share_url", shareUrl).putExtra("key_webview_title", shareTitle)
				.putExtra(com.sybelio.jzt.activity.chat.ChatPublishShareActivity.GROUP_ID_KEY, chatGroup.getEase_mob_group_id())
				.putExtra(com.sybelio.jzt.activity.chat.ChatPublishShareActivity.STUDENT_ID_KEY, com.sybelio.jzt.cache.UserInfoManager.getInstance().getSelectedChildUserId()));
		// Finishing takes this chooser off the back stack, so backing out of the publish screen
		// returns past it.
		finish();
	}
}
