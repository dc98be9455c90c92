/*
 * Shows one official account's message list with pull-to-refresh, a bottom grid of account tools,
 * and a follow/unfollow panel. onCreate and onNewIntent both read the intent, then start three
 * independent loads: the message list, the follow status and the tool list. Message pages come
 * back through onRemoved (success) and onAdded (failure), which dataLoader calls because the
 * activity passes itself as listener. The loadMode, needInitialLoad, firstLoad, hasNewItems and
 * lastUpdateTime fields are shared between onPullLoad and showAccountList, and together decide
 * which request is issued next. The followed flag drives the button text, the unfollow
 * confirmation and the event sent on back press.
 */
package com.sybelio.jzt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.OfficialAccountAdapter;
import com.sybelio.jzt.adapter.OfficialToolAdapter;
import com.sybelio.jzt.analytics.ChangeListener;
import com.sybelio.jzt.analytics.RequestManager;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.ParentFollowAccountParameter;
import com.sybelio.jzt.api.ParentFollowStatusResponse;
import com.sybelio.jzt.api.ParentOfficialAccountIdParameter;
import com.sybelio.jzt.api.ParentOfficialAccountListResponse;
import com.sybelio.jzt.api.ParentOfficialAccountParameter;
import com.sybelio.jzt.api.ParentOfficialStartTimeParameter;
import com.sybelio.jzt.api.ParentOfficialToolListResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.ParentOfficialAccountData;
import com.sybelio.jzt.bean.ParentOfficialToolData;
import com.sybelio.jzt.cache.HotMessageCache;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.CustomTextView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogHelper;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountListActivity extends MyBaseActivity implements View.OnClickListener, ChangeListener, RefreshListener{
	
	/**
	 * Kept so handlePushMessage can later read the push extras of the intent that opened or last
	 * re-targeted this screen.
	 */
	private Intent launchIntent;
	
	private String accountId;
	private String messageType;
	private String messageTitle;
	private Class<?> openType;
    
	/**
	 * Replaced wholesale by each non-empty page in mode 2; its size before replacement is used to
	 * compute the scroll offset.
	 */
	private List<ParentOfficialAccountData> accountList = new ArrayList<ParentOfficialAccountData>();
	/**
	 * Mirror of the tool adapter's items, read by the grid click handler to map a position back to
	 * a tool.
	 */
	private List<ParentOfficialToolData> toolList = new ArrayList<ParentOfficialToolData>();
	/**
	 * Update time of the newest loaded message, sent with every list request; empty means no list
	 * has loaded yet.
	 */
	private String lastUpdateTime = "";
	
	private boolean firstLoad = true;
	private boolean followed, showHeaderMenu;
	// 请求类型，传给dataLoader（1或2）
	private int loadMode = 2;
	/**
	 * True until the first mode 1 response or a load error with data on screen; while set, each
	 * non-empty mode 2 page triggers a follow-up mode 1 request.
	 */
	private boolean needInitialLoad = true;
	/**
	 * Set after a non-empty mode 1 response so the next mode 2 page scrolls by the full new list
	 * size instead of by the size difference.
	 */
	private boolean hasNewItems = false;
	
	private RequestManager<ParentOfficialStartTimeParameter, ParentOfficialAccountListResponse> dataLoader = new RequestManager<ParentOfficialStartTimeParameter, ParentOfficialAccountListResponse>();

	private PullToRefrushFrameLayout refreshLayout;
	
	private CommonHeaderView headerView; 
	
    private OfficialAccountAdapter accountAdapter;
    
    private LinearLayout bottomLayout; //工具bar部分
    private OfficialToolAdapter toolAdapter; // 工具adapter
    private GridView toolsGrid;
    
    
    private RelativeLayout settingLayout;
    private CustomTextView followButton, cancelButton;
	private RelativeLayout noMessageLayout;
	
	private Dialog loadingDialog;
	private CustomAlertDialog unfollowDialog;
	
    @Override
    public void onAdded(Object obj) {
        // Failure path of dataLoader; the response may be null, which handleLoadError checks.
        handleLoadError((ParentOfficialAccountListResponse) obj);
    }

    @Override
    public void onRemoved(Object obj) {
        // Success path of dataLoader; hands the page to showAccountList.
        showAccountList((ParentOfficialAccountListResponse) obj);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_activity_official_account_list);
        // The screen shows a loading state and fires the first mode 2 list request before the
        // follow status and tools are requested; all three run independently.
        ScreenUtils.init(this);
        parseIntent(getIntent());
        initViews();
        initRefreshLayout();
        
        refreshLayout.setErrorState(ViewState.LOADING);
        onPullLoad(1, loadMode);
        
        loadAccountInfo();
        loadToolList();
    }
    
    /**
     * Wires the header, the tools grid and the follow settings panel. settingLayout is assigned
     * later in this method than the header listener that reads it, which works because the
     * listener only runs on a later click.
     */
    private void initViews() {
    	 // 初始化 header
        headerView = (CommonHeaderView) findViewById(R.id.parent_header_view);
        headerView.setLeftVisibility(View.VISIBLE);
        
        noMessageLayout = (RelativeLayout) findViewById(R.id.official_account_no_message);
        
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
	            @Override
				public void onHeaderClick(int buttonId) {
	            	// Button 0 is back; button 1 toggles the settings panel holding the
	            	// follow/unfollow and cancel buttons.
	            	if(buttonId == 0) {
	            		onBackPressed();
	            	} else if(1 == buttonId) {
	            		if(settingLayout.isShown()) {
	            			settingLayout.setVisibility(View.GONE);
	            		} else {
	            			settingLayout.setVisibility(View.VISIBLE);
	            		}
	            	}
            }
        });
        headerView.setCenterTitle(messageTitle);
        headerView.setRightVisibility(View.GONE);
        headerView.setRightButtonIcon(R.drawable.parent_official_top_right_btn);
        
        accountAdapter = new OfficialAccountAdapter(this, accountId,messageTitle);
        
        toolAdapter = new OfficialToolAdapter(this);
        toolsGrid = (GridView) findViewById(R.id.parent_official_tools_list);
        
        bottomLayout = (LinearLayout) findViewById(R.id.parent_bottom_layout);
        settingLayout = (RelativeLayout) findViewById(R.id.parent_official_setting_layout);
        followButton = (CustomTextView) findViewById(R.id.parent_official_follow_or_cancel_btn);
        cancelButton = (CustomTextView) findViewById(R.id.parent_official_cancel_btn) ;
        
        toolsGrid.setAdapter(toolAdapter);
        toolsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards against a click landing before toolList is filled or after it shrank.
				if (position < toolList.size()) {
					ParentOfficialToolData data = toolList.get(position);
					
					String sid = PreferenceUtils.getString("shared_preferences_set",
							"shared_preferences_select_child_user_id", "");
					// Tools flagged to bind an id get the selected child id from preferences
					// appended as an sid query parameter; otherwise the tool URL is opened
					// unchanged.
					String url = data.isBindSid() ? CommonUtils.appendQueryParameter(data.getToolUrl(), "sid", sid)
							: data.getToolUrl();
					StatsTracker.track("m_XCepYZCk", "o_rPHCrDAS",
							new String[]{accountId,messageTitle,data.getToolName()});
					
					ParentPageRouter.openUrl(OfficialAccountListActivity.this, url);
				}
			}
		});

        followButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }
    
    private void initRefreshLayout() {
    	refreshLayout = (PullToRefrushFrameLayout)findViewById(R.id.official_account_layout_refrush);
        refreshLayout.setMode(PullMode.PULL_FROM_START);
		refreshLayout.setLoadListener(this);
        
        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
        });
        
        // This adapter replaces the one built in initViews and is the one the list actually
        // displays.
        accountAdapter = new OfficialAccountAdapter(this, accountId,messageTitle);
        refreshLayout.setAdapter(accountAdapter);
    }

    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null intent cannot be parsed, so the screen closes instead of showing stale data.
        if(intent == null) {
            finish();
            return;
        }

        MyBaseFragmentActivity.handleJPushIntent(intent);
        parseIntent(intent);

        headerView.setCenterTitle(messageTitle);
        headerView.setRightVisibility(View.GONE);
        
	    // A fresh adapter and fully reset paging state keep messages of the previous account from
	    // mixing with the new one; the load sequence then restarts exactly as in onCreate.
	    accountAdapter = new OfficialAccountAdapter(this, accountId,messageTitle);
        refreshLayout.setAdapter(accountAdapter);
        
        firstLoad = true;
        needInitialLoad = true;
    	lastUpdateTime = "";
    	followed = false;
    	showHeaderMenu = false;
    	
    	accountList.clear();
    	
    	noMessageLayout.setVisibility(View.GONE);
    	refreshLayout.setVisibility(View.VISIBLE);
    	
        loadMode = 2;
        refreshLayout.setErrorState(ViewState.LOADING);
        onPullLoad(1, loadMode);
        
        loadAccountInfo();
        loadToolList();
    }


	private void parseIntent(Intent intent) {
		launchIntent = intent;
        accountId = intent.getStringExtra("parent_account_id");
        messageType = intent.getStringExtra("parent_message_type");
        messageTitle = intent.getStringExtra("parent_message_title");
        
        openType = (Class<?>) intent.getSerializableExtra("fragment_open_type");
        
        // Stores the account currently being viewed in shared preferences.
        PreferenceUtils.putString("shared_preferences_set", "current_account_id", accountId);
	}


    /**
     * Handles a successful page according to loadMode. In mode 2 a non-empty page replaces the
     * list, keeps the view near the same message and, during the initial load, chains a mode 1
     * request; an empty page on first load retries in mode 1, otherwise shows the empty layout if
     * nothing is displayed. In mode 1 it clears push state, and a non-empty result triggers
     * another mode 2 load; the mode always ends back at 2.
     */
    public void showAccountList(ParentOfficialAccountListResponse msgResponse) {
    	List<ParentOfficialAccountData> newlist = msgResponse.getOfficialAccounts();
    	
		refreshLayout.onRefreshComplete();
		
    	refreshLayout.setErrorState(ViewState.SUCCESS);
    	
    	if (loadMode == 2) {
    		if (newlist != null && newlist.size() > 0) {
    			// When the new page is no larger than what is already shown, pulling is disabled.
    			boolean newListShown = accountList.size() >= newlist.size();
    			
    			if(newListShown) {
    				refreshLayout.setPullMode(PullMode.DISABLED);
    			}
		
    			//数据插入前
    			accountAdapter.setItems(newlist);
    			if (hasNewItems) {
    				refreshLayout.scrollToPositionFromTop(newlist.size(), StringUtils.dip2px(this, 25f));
    			} else {
    				// Keeps the previously top message in place: with 10 messages shown and 25
    				// returned, position 15 is placed 25dp from the top.
    				refreshLayout.scrollToPositionFromTop(newlist.size() - accountList.size(), StringUtils.dip2px(this, 25f));
    			}
    			hasNewItems = false;

				accountList = newlist;
				// The first item's update time becomes the anchor for the next request, so the
				// list must not be empty here, which the size check above guarantees.
				lastUpdateTime = accountList.get(0).getUpdateTime();

				if (needInitialLoad) {
					loadMode = 1;
					onPullLoad(2, loadMode);
				}
				
				if(firstLoad) {
					StatsTracker.track("m_XCepYZCk", "o_53QRgLhV",new String[]{accountId,messageTitle,"","",""});
				}
				firstLoad = false;
				
    		} else {
    			if(firstLoad) {
    				loadMode = 1;
    				refreshLayout.setErrorState(ViewState.LOADING);
    				onPullLoad(1, loadMode);
    			} else {
    				//没有更多的历史消息
    				if(accountAdapter.getCount() == 0) {
    					refreshLayout.setVisibility(View.GONE);
    					noMessageLayout.setVisibility(View.VISIBLE);
    				}
    			}
    		}
    	} else if (loadMode == 1) {
    		// Only posted when the intent carried a message type; event 1029 carries that type as
    		// its data.
    		EventCenter.Event event = null;
    		if (!StringUtils.isEmpty(messageType)) {
    			event = new EventCenter.Event(1029);
    			event.data = messageType;
    			EventCenter.post(event);
    		}

    		handlePushMessage();

    		needInitialLoad = false;
    		
			if (newlist != null && newlist.size() > 0) {
				// New messages exist, so a mode 2 reload is fired and hasNewItems makes its page
				// scroll by the whole new list.
				loadMode = 2;
				onPullLoad(1, loadMode);
				hasNewItems = true;
			} else {
				// 不存在新消息
				if (firstLoad) {
					refreshLayout.setVisibility(View.GONE);
					noMessageLayout.setVisibility(View.VISIBLE);
				}
			}
			
			if (firstLoad) {
				StatsTracker.track("m_XCepYZCk", "o_53QRgLhV",new String[]{accountId,messageTitle,"","",""});
			}
			firstLoad = false;
			loadMode = 2;
    	}
    }
    
    public void handlePushMessage() {
    	if(launchIntent != null) {
    		String pushCategoryType = launchIntent.getStringExtra("jpush_key_message_type");
    		String pushTime = launchIntent.getStringExtra("jpush_notify_time");
    		
    		// Push bookkeeping happens only when the launching intent carried a push message type;
    		// the matching hot message is removed, the push time saved and event 5014 posted.
    		if(!StringUtils.isEmpty(pushCategoryType)) {
    			HotMessageCache.getInstance().removeHotMessage(pushCategoryType);
    			HotMessageCache.getInstance().saveTime(pushTime);
    			EventCenter.post(new EventCenter.Event(5014));
    		}
    		
    	}
    }

	/**
	 * With messages already on screen the error is swallowed, the list is scrolled and the initial
	 * mode 1 follow-up is abandoned; with an empty list and a non-null response the translated
	 * error message is shown instead.
	 */
	public void handleLoadError(ParentOfficialAccountListResponse msgResponse) {
		refreshLayout.onRefreshComplete();
        
        if (accountList!= null && accountList.size() > 0) {
    		refreshLayout.scrollToPositionFromTop(accountList.size(), StringUtils.dip2px(this, 25f));
    		needInitialLoad = false;
    		loadMode = 2;
    	} else {
    		if (msgResponse != null) {
    			String error = ErrorMessageHelper.getErrorMessage(this, msgResponse.getErrorCode(), msgResponse.getErrorMessage());
    			refreshLayout.setErrorStateWithColor(ViewState.ERROR, error, R.drawable.custom_error_info_net_icon);
    			refreshLayout.setBackgroundDrawable(null);
    			refreshLayout.setErrorViewShown(false);
    		}
    	}
	}
	
	/**
	 * A null or empty tool list hides the bottom bar; otherwise the grid gets one column per tool,
	 * so three tools give three columns.
	 */
	private void showToolList(ParentOfficialToolListResponse response) {
		if (response == null) {
			bottomLayout.setVisibility(View.GONE);
			return;
		}
		
		List<ParentOfficialToolData> list = response.getToolList();
		if (list != null && list.size() > 0) {
			bottomLayout.setVisibility(View.VISIBLE);
			toolsGrid.setNumColumns(list.size());
            toolAdapter.setItems(list);
            toolList.clear();
            toolList.addAll(list);
		} else {
			bottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPullLoad(int mode, int type) {
		// Both arguments are ignored: the request always uses the loadMode field and the current
		// lastUpdateTime, so callers must set loadMode before calling.
		refreshLayout.setMode(PullMode.PULL_FROM_START);

        dataLoader.request(new ParentOfficialStartTimeParameter(accountId, lastUpdateTime), this, loadMode);
	}

	@Override
	public void finish() {
		super.finish();
		// When the screen was opened with a fragment type, closing it reopens MainActivity on that
		// fragment.
		if (openType != null) {
			Intent intent = new Intent(OfficialAccountListActivity.this, MainActivity.class);
			intent.putExtra("fragment_open_type", openType);
			startActivity(intent);
		}
	}

	private void showLoadingDialog() {
		loadingDialog = DialogFactory.createLoadingDialog(this, "加载中，请稍等...");
		loadingDialog.show();
	}
	
	/**
	 * A new confirmation dialog is built on each call; confirming sends the unfollow request,
	 * cancelling only dismisses it.
	 */
	private void showUnfollowDialog() {
		unfollowDialog = DialogFactory.createAlertDialog(OfficialAccountListActivity.this, "确定不再关注吗？", "如您正在使用该公众号的付费服务，取消后将无法正常收到通知。", new DialogHelper.Callback() {

			@Override
			public void onAction() {
				toggleFollow();
			}
		}, new DialogHelper.Callback() {

			@Override
			public void onAction() {
				unfollowDialog.dismiss();
			}
		}, true);

		unfollowDialog.setLayoutRes(R.layout.update_alert_dialog);
		if(!unfollowDialog.isShowing()) {
			unfollowDialog.show();
		}
	}

	private void loadAccountInfo() {
		RequestDispatcher.dispatch(new ParentOfficialAccountIdParameter(accountId), new ApiListener() {

			@Override
			public void onError3(int errorCode, String message) {
				if(!isFinishing()) {
				    ToastUtil.makeText(message).show();
				}
			}

			@Override
			public void onSuccess(ApiResponse response) {
				if(!isFinishing() && response instanceof ParentFollowStatusResponse) {
					followed = ((ParentFollowStatusResponse)response).isFollow();
					// When isCantUnfollow is true the right header button, which opens the follow
					// panel, is hidden.
					showHeaderMenu = ((ParentFollowStatusResponse)response).isCantUnfollow();
					updateFollowButton();

					if(showHeaderMenu) {
						headerView.setRightVisibility(View.GONE);
					} else {
						headerView.setRightVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	private void loadToolList() {
		// Tools cached in preferences under the account id are shown at once, then replaced when
		// the network response arrives; a failed request leaves the cached tools visible.
		ParentOfficialToolListResponse response = ParentOfficialToolListResponse.parseRawDataWithCache(true, PreferenceUtils.getString("shared_preferences_set", "parent_official_account_tool_" + accountId, ""));
		showToolList(response);

		RequestDispatcher.dispatch(new ParentOfficialAccountParameter(accountId), new ApiListener() {

			@Override
			public void onError3(int errorCode, String message) {
				if(!isFinishing()) {
				    ToastUtil.makeText(message).show();
				}
			}

			@Override
			public void onSuccess(ApiResponse response) {
				if(!isFinishing() && response instanceof ParentOfficialToolListResponse) {
					showToolList((ParentOfficialToolListResponse)response);
				}
			}
		});
	}
	

	private void updateFollowButton() {
		if(followed) {
			followButton.setText("取消关注");
			followButton.setTextColor(getResources().getColor(R.color.parent_common_btn_bg_red_normal_color));
		} else {
			onBackPressed();
			followButton.setText("关注公众号");
			followButton.setTextColor(getResources().getColor(R.color.parent_common_btn_bg_normal_color));
		}
	}

	private void toggleFollow() {
		showLoadingDialog();
		// The action sent is the opposite of the current state; followed flips only after a
		// successful response.
		RequestDispatcher.dispatch(new ParentFollowAccountParameter(accountId, followed ? "UnFollow" : "Follow"), new ApiListener() {

			@Override
			public void onError3(int errorCode, String message) {
				if(!isFinishing()) {
					if(loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				    ToastUtil.makeText(message).show();
				}
			}

			@Override
			public void onSuccess(ApiResponse response) {
				if(!isFinishing()) {
					if( loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					followed = !followed;
					updateFollowButton();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Event 1306 is dispatched only when leaving while not following the account.
		if(!followed) {
			EventCenter.dispatch(new EventCenter.Event(1306));
		}
	    super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.parent_official_cancel_btn:
			settingLayout.setVisibility(View.GONE);
			break;
		// Unfollowing asks for confirmation first, following happens immediately; in every case
		// the panel is hidden.
		case R.id.parent_official_follow_or_cancel_btn:
			settingLayout.setVisibility(View.GONE);
			if(followed) {
				showUnfollowDialog();
			} else {
				toggleFollow();
			}
			break;
		case R.id.parent_official_setting_layout:
			settingLayout.setVisibility(View.GONE);
			break;
		}
	}
}
