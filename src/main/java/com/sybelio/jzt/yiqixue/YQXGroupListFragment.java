package com.sybelio.jzt.yiqixue;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.R;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.yiqixue.adapter.GroupListAdapter;
import com.sybelio.jzt.yiqixue.chat.ConversationListManager;
import com.sybelio.jzt.yiqixue.chat.ImManager;
import com.sybelio.jzt.yiqixue.model.DownloadTask2;
import com.sybelio.jzt.yiqixue.model.Session;
import com.sybelio.jzt.yiqixue.view.YQXCommonHeaderView;
import com.sybelio.library.im_module.sdk.FriendProfileListener;
import com.sybelio.library.im_module.sdk.IMConversationManager;
import com.sybelio.library.im_module.sdk.MessageListCallback;
import com.sybelio.library.im_module.sdk.UnreadListener;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists class groups. With listType 0 it shows active groups plus a header row for private letters
 * and drives IM login. With listType 1 it shows only expired groups, read from the cache.
 */
public class YQXGroupListFragment extends YQXBaseFragment implements EventListener, ImManager.ImStatusListener, FriendProfileListener, MessageListCallback, UnreadListener {

    @BindView(R.id.yqx_group_list)
    ListView mlvGroupList;
    @BindView(R.id.yqx_header_layout)
    YQXCommonHeaderView mHeaderView;
    @BindView(R.id.error_view)
    CustomErrorInfoView mErrorInfoView;

    private GroupListAdapter groupListAdapter;
    private LinearLayout privateLetterLayout;
    private TextView unreadTipText;
    private View privateLetterHeader;

    /**
     * Only values 0 and 1 are handled; any value other than 1 behaves like 0.
     */
    private int listType = 0; // 0 正在上课的班级列表 1已结课
    /**
     * When this is false, taps on the error view are ignored; it is false while the empty state is
     * shown.
     */
    private boolean errorRetryable = true;

    List<DownloadTask2> groupItems = new ArrayList<>();

    private LinearLayout privateLetterContentLayout;
    private LinearLayout netErrorLayout;
    private boolean hasUnreadPrivateLetter = false;// 是否有私信

    //失败类型
    private boolean loadFailed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            listType = getArguments().getInt("yqx_key_list_type", 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        if (listType == 1) {
            mHeaderView.setCenterTitle("已结课");
            mHeaderView.setRightVisibility(View.GONE);
            // The expired list has no header row and no IM status listener; it only reads what is
            // already cached.
            reloadGroups();
        } else {
            mHeaderView.setCenterTitle("班级群组");
            mHeaderView.setRightText("已结课");
            mHeaderView.setRightTextColor(getResources().getColor(R.color.yqx_common_green_text_color));
            mHeaderView.setRightVisibility(View.VISIBLE);
            ImManager.getInstance().setStatusListener(this);
            addPrivateLetterHeader();
            mErrorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
            loadGroupList();
        }
        // addHeaderView is called before setAdapter here, and that order is required on older
        // Android versions.
        mlvGroupList.setAdapter(groupListAdapter);
    }

    private void loadGroupList() {
        ImManager.getInstance().requestStudentInfo(new ImManager.ActionCallback() {
            @Override
            public void onDialogConfirm() {
                if (!isAdded()) {
                    return;
                }

                // With no saved user id there is nothing to log in as, so the empty state is shown
                // and cannot be retried.
                if (StringUtils.isEmpty(ImManager.getInstance().getSavedUserId())) {
                    mlvGroupList.setVisibility(View.GONE);
                    showEmptyOrError(true, "");
                } else {
                    ImManager.getInstance().initIm();
                    loadFailed = false;
                }
            }

            @Override
            public void onRequestFailed(int code, String message, boolean canRetry) {
                if (!isAdded()) {
                    return;
                }

                // A retryable failure with a stored token goes straight to IM login. Otherwise
                // canRetry false shows the empty state and canRetry true shows a retryable error.
                if (canRetry && IMConversationManager.hasToken(ImManager.getInstance().getSavedUserId())) {
                    ToastUtil.makeText(message).show();
                    ImManager.getInstance().initIm();
                } else {
                    mlvGroupList.setVisibility(View.GONE);
                    showEmptyOrError(canRetry ? false : true, message);
                    loadFailed = true;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerListeners();
    }

    private void addPrivateLetterHeader() {
        privateLetterHeader = LayoutInflater.from(getActivity()).inflate(R.layout.yqx_private_letter_header_layout, null, false);
        privateLetterLayout = (LinearLayout) privateLetterHeader.findViewById(R.id.yqx_lv_header_layout);
        unreadTipText = (TextView) privateLetterHeader.findViewById(R.id.yqx_private_letter_title);
        privateLetterContentLayout = (LinearLayout) privateLetterHeader.findViewById(R.id.yqx_private_letter_content_layout);
        netErrorLayout = (LinearLayout) privateLetterHeader.findViewById(R.id.yqx_net_error_layout);
        // The header takes position 0 in the list, which is why item clicks subtract 1 in the
        // active mode.
        mlvGroupList.addHeaderView(privateLetterHeader);
        privateLetterLayout.setVisibility(View.GONE);
        privateLetterContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), YQXConversationListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initListeners() {
        mHeaderView.setHeaderClickListener(new YQXCommonHeaderView.OnHeaderClickListener() {
            @Override
            public void onButtonClick(int position) {
                if (position == 0) {
                    getActivity().finish();
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(), YQXExpireGroupListActivity.class);
                    intent.putExtra("yqx_key_list_type", 1);
                    startActivity(intent);
                }
            }
        });
        groupListAdapter = new GroupListAdapter(getActivity());
        mlvGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the header present, position 1 maps to group 0; tapping the header itself
                // gives -1, which is expected to return null.
                DownloadTask2 groupItem = listType == 1 ? groupListAdapter.getGroup(position) : groupListAdapter.getGroup(position - 1);
                if (groupItem != null) {
                    Intent intent = new Intent(getActivity(), YQXChatActivity.class);
                    // As with private letters, the key names do not match the getters (name goes
                    // in as id, id as title, local path as identifier).
                    intent.putExtra("yqx_key_conversation_id", groupItem.getName());
                    intent.putExtra("yqx_key_conversation_title", groupItem.getId());
                    intent.putExtra("yqx_key_conversation_identifer", groupItem.getLocalPath());
                    intent.putExtra("yqx_key_conversation_type", YIMConversationType.Group);
                    startActivity(intent);
                }
            }
        });

        mErrorInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorRetryable) {
                    mErrorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                    mlvGroupList.setVisibility(View.GONE);
                    if (loadFailed) {
                        loadGroupList();//获取student失败
                    } else {
                        ImManager.getInstance().initIm();//IM
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yqx_fragment_group_list;
    }

    public void registerListeners() {
        EventCenter.register(9000, (EventListener) this);
        IMConversationManager.getInstance().addMessageListener(this);
        IMConversationManager.getInstance().addFriendListener(this);
        IMConversationManager.getInstance().addUnreadListener(this);
    }

    public void unregisterListeners() {
        EventCenter.unregister(9000, (EventListener) this);
        IMConversationManager.getInstance().removeMessageListener(this);
        IMConversationManager.getInstance().removeFriendListener(this);
        IMConversationManager.getInstance().removeUnreadListener(this);
    }

    private void showGroupList(List<DownloadTask2> activeGroups) {
        // Sends notification 2010 on every list refresh, before the data is replaced.
        EventNotificationManager.sendNotification(
                new EventNotificationManager.NotificationEvent(2010,
                        EventNotificationManager.EventState.Null));
        groupItems.clear();
        mlvGroupList.setVisibility(View.VISIBLE);
        if (activeGroups != null && activeGroups.size() > 0) {
            mErrorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            groupItems.addAll(activeGroups);
        } else {
            // The list stays visible for an empty group set if a private-letter header has to be
            // shown.
            if (!hasUnreadPrivateLetter) {
                mlvGroupList.setVisibility(View.GONE);
            }
            showEmptyOrError(true, "");
        }
        groupListAdapter.setGroups(groupItems);
        groupListAdapter.notifyDataSetChanged();
    }

    private void updateUnreadHeader(List<Session> conversations) {
        // The unread total comes from the manager, not from the passed list. The header is shown
        // whenever any conversation exists, even with 0 unread.
        long totalUnreadCount = ConversationListManager.getInstance().getUnreadCount();
        if (null == conversations || conversations.size() == 0) {
            privateLetterLayout.setVisibility(View.GONE);
            hasUnreadPrivateLetter = false;
        } else {
            hasUnreadPrivateLetter = true;
            privateLetterLayout.setVisibility(View.VISIBLE);
            unreadTipText.setText(getString(R.string.yqx_private_leatter_unread_tip_text, totalUnreadCount));
        }
    }

    @Override
    public void onEvent(final EventCenter.Event event) {
        if (!isAdded()) {
            return;
        }
        if (null != event && event.id == 9000) {
            reloadGroups();
        }
    }

    private void reloadGroups() {
        List<DownloadTask2> groups;
        if (listType == 1) {
            groups = ConversationListManager.getInstance().getExpiredConversations();
        } else {
            // The header is updated before showGroupList, because showGroupList reads
            // hasUnreadPrivateLetter.
            updateUnreadHeader(ConversationListManager.getInstance().getC2CConversations());
            groups = ConversationListManager.getInstance().getActiveConversations();
        }
        showGroupList(groups);
    }

    /*
        ImManager.ImStatusListener
     */
    @Override
    public void onStatusSuccess() {
        // The status callbacks may arrive off the main thread, so the UI work is posted to it. The
        // isAdded check guards getActivity being null.
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadGroups();
                if (null != netErrorLayout) {
                    netErrorLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onStatusError(final int code, final String message) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Existing content is kept and only a toast is shown; the full error page appears
                // only when there is nothing to display.
                if (null != groupItems && groupItems.size() > 0 || hasUnreadPrivateLetter) {
                    mlvGroupList.setVisibility(View.VISIBLE);
                    ToastUtil.makeText(message).show();
                    mErrorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
                } else {
                    mlvGroupList.setVisibility(View.GONE);
                    showEmptyOrError(false, message);
                    loadFailed = false;
                }

                if (null != netErrorLayout) {
                    // For these three codes the header shows the network-error bar; the adapter is
                    // notified so the header row gets laid out again.
                    if (code == 31001 || code == 31000 || code == 31003) {
                        netErrorLayout.setVisibility(View.VISIBLE);
                        groupListAdapter.notifyDataSetChanged();
                    } else {
                        netErrorLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void showEmptyOrError(boolean emptyVisible, String errMsg) {
        // When groups are present, the error view is hidden instead of changed, so the empty/error
        // state applies only to an empty list.
        if (groupItems != null && groupItems.size() > 0) {
            mErrorInfoView.setVisibility(View.GONE);
        } else {
            if (emptyVisible) {
                mErrorInfoView.showState(CustomErrorInfoView.ViewState.ERROR);
                mErrorInfoView.setIconBackgroundWithTitleHidden(R.drawable.yqx_group_list_empty);
                errorRetryable = false;
                mErrorInfoView.setInfoText("暂无班级群组");
            } else {
                mErrorInfoView.showState(CustomErrorInfoView.ViewState.ERROR);
                mErrorInfoView.setIconBackgroundVisible(R.drawable.custom_error_info_net_icon);
                errorRetryable = true;
                mErrorInfoView.setInfoText(errMsg);
            }
        }
    }

    @Override
    public void onMessagesLoaded(List<YIMMessage> messages) {
        if (!isAdded()) {
            return;
        }
        reloadGroups();
    }

    /*
        UnreadListener
     */
    @Override
    public void onUnreadMessages(List<YIMMessage> messages) {
        if (!isAdded()) {
            return;
        }
        reloadGroups();
    }

    /*
        FriendProfileListener
     */
    @Override
    public void onFriendStatusChanged(String identifier, int status) {

    }

    @Override
    public void onProfileLoaded(String identifier, YIMFriendProfile profile, int status) {
        // Only profiles whose user id equals their identifier trigger a reload; other profiles are
        // ignored.
        if (null != profile && StringUtils.isEqual(profile.getUserId(), profile.getIdentifer())) {
            if (!isAdded()) {
                return;
            }
            reloadGroups();
        }
    }

    @Override
    public void onProfileChanged(String identifier, YIMFriendProfile profile, int status) {

    }
}
