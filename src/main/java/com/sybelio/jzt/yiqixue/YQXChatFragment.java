/*
 * Shows one instant-messaging conversation, either a group or a one-to-one (C2C) chat, and lets
 * the user send text, voice and images into it. The conversation id, title and type come from the
 * fragment arguments in onCreate, so they are set before any view work. List changes go through
 * uiHandler: MessageSender calls are given the handler, and its codes 1000 to 1006 insert, append,
 * revoke and scroll messages on the handler's thread. IMConversationManager events reach the
 * fragment as a listener; they are registered in onViewCreated and removed in onDestroy. The
 * adapter's message list, noticeReadMap and the two mute flags are the state that these paths
 * share.
 */
package com.sybelio.jzt.yiqixue;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sybelio.config.AppConfig;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.takeimage.ImageActivity;
import com.sybelio.jzt.analytics.HeadPortraitManager;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.BitmapUtils2;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.yiqixue.adapter.VoicePlayClickListener;
import com.sybelio.jzt.yiqixue.adapter.YQXChatAdapter;
import com.sybelio.jzt.activity.chat.model.ChatMessage;
import com.sybelio.jzt.yiqixue.chat.ChatActionListener;
import com.sybelio.jzt.yiqixue.chat.MessageActionListener;
import com.sybelio.jzt.yiqixue.chat.MessageSender;
import com.sybelio.jzt.yiqixue.view.MessageCopyPopup;
import com.sybelio.library.im_module.sdk.ConversationListener;
import com.sybelio.library.im_module.sdk.FriendProfileListener;
import com.sybelio.library.im_module.sdk.GroupManager;
import com.sybelio.library.im_module.sdk.IMConversationManager;
import com.sybelio.library.im_module.sdk.MessageListCallback;
import com.sybelio.library.im_module.sdk.NoticeStatusListener;
import com.sybelio.library.im_module.sdk.ResultCallback;
import com.sybelio.library.im_module.sdk.UnreadListener;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;
import com.sybelio.library.im_module.sdk.bean.YIMNotice;
import com.sybelio.library.views.AlwaysMarqueeTextView;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own listener for input-bar actions (ChatActionListener) and for every IM
 * event it registers, so all callbacks work on the same fields.
 */
public class YQXChatFragment extends Fragment implements ChatActionListener, FriendProfileListener, MessageListCallback, UnreadListener, NoticeStatusListener, ConversationListener {
    // 课程详情页H5路由路径（不带域名）
    public static final String COURSE_DETAIL_PATH = "/m/center/mycoursedetail.vpage?courseSegmentId=";
    /**
     * Chosen once, when the class loads, from AppConfig's environment. It is the host of the
     * course detail page that the H5 header button opens.
     */
    public static String serverHost = "";

    static {
        // Only the exact strings "test" and "staging" pick a non-production host; any other value,
        // including an unset one, falls through to the production host.
        if (StringUtils.isEquals(AppConfig.getEnvironment(), "test")) {
            serverHost = "https://learn-student.test.edu-platform.example";
        } else if (StringUtils.isEquals(AppConfig.getEnvironment(), "staging")) {
            serverHost = "https://learn-student.staging.edu-platform.example";
        } else {
            serverHost = "https://learn.edu-platform.example";
        }
    }
    @BindView(R.id.yqx_header_center_title)
    AlwaysMarqueeTextView yqxHeaderCenterTitle;
    @BindView(R.id.yqx_header_left_button)
    TextView yqxHeaderLeftButton;
    @BindView(R.id.yqx_chat_head_layout)
    RelativeLayout yqxChatHeadLayout;
    @BindView(R.id.yqx_chat_list)
    EasyRecyclerView yqxChatList;
    @BindView(R.id.yqx_chat_bottom_layout)
    YQXChatInputView yqxChatInputView;
    @BindView(R.id.yqx_head_chat_detail_qun)
    ImageView yqxChatDetailQun;
    @BindView(R.id.yqx_head_chat_detail_h5)
    ImageView yqxChatDetailH5;
    @BindView(R.id.parent_chat_im_hot_num)
    TextView yqxChatNoticHotNum;
    @BindView(R.id.yqx_chat_message_no_read_num)
    TextView yqxChatMessageNoReadNum;
    @BindView(R.id.yqx_chat_voice_sending)
    YQXChatVoiceSendingView yqxChatVoiceLoadingView;

    protected String conversationTitle;
    private String conversationIdentifier;

    /**
     * Peer id of this conversation. It is used for group requests, for notice calls, and by
     * isCurrentConversation to filter incoming messages.
     */
    public String conversationId;
    Unbinder unbinder;
    private YQXChatAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    protected int unusedIntState;
    /**
     * Created lazily on the first message tap and then reused, so its isShowing check can block a
     * second popup.
     */
    private MessageCopyPopup messageMenu;

    /**
     * Whole-chat mute: set from the group profile's chatDisable, from the group status callback,
     * or for C2C from conversation.isPrivateForbid(). sendText refuses to send while it is true.
     */
    public boolean chatForbidden = false;
    private YIMConversationType conversationType;
    private String courseSegmentId;

    private YIMConversation conversation;
    /**
     * Mute of the current user inside a group. Together with chatForbidden it picks the second
     * argument of setInputLocked: 1 for a muted group or an unlocked input, 2 when only the user
     * is muted, 3 for C2C.
     */
    public boolean userForbidden = false;
    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CODE_AUDIO = 201;

    /**
     * Redirect page prefix; the course URL is URL-encoded and appended as its returnURL value.
     */
    public static final String goaoshuRedirectPrefix = ServerConfig.WEB_BASE_URL + "/redirector/goaoshu.vpage?returnURL=";

    /**
     * Maps notice id to read flag. It only holds notices known to be unread (false) or marked read
     * on the server (true). Ids not in the map never trigger a read request.
     */
    private HashMap<Integer, Boolean> noticeReadMap = new HashMap<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Every adapter change posted through it therefore runs there, one message at a time in the
     * order posted.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        private void notifyAdapter() {
            chatAdapter.notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes not listed here are ignored. Each branch that reads msg.obj casts it without
            // checking, so the sender must put a List<YIMMessage> (or a single YIMMessage for
            // 1004) there.
            switch (msg.what) {
                case 1003: // 历史消息加载完成
                    if (msg.obj != null) {
                        List<YIMMessage> messages = (List<YIMMessage>) msg.obj;
                        prependHistoryMessages(messages);
                    }
                    break;
                case 1004: // 消息发送完成
                    if (msg.obj != null) {
                        // A sent message is appended and the list scrolls to the end. The input
                        // box is cleared only for TEXT, so sending a voice clip or image leaves
                        // any typed draft in place.
                        YIMMessage sendMsg = (YIMMessage) msg.obj;
                        // 将消息追加到列表并滚动到底部
                        addMessage(sendMsg, true);
                        if (sendMsg.getMsgType() == YIMMsgType.TEXT) {
                            yqxChatInputView.setInputText("");
                        }
                    }
                    break;
                case 1001: // 滚动到列表底部
                    // The count check stops a scroll to position -1 on an empty list. The null
                    // check covers a message that arrives after onDestroyView, because
                    // ButterKnife's unbind nulls the bound views.
                    if (chatAdapter.getCount() > 0 && yqxChatList != null) {
                        yqxChatList.scrollToPosition(chatAdapter.getCount() - 1);
                    }
                    break;
                case 1000: // 通知适配器数据变化
                    notifyAdapter();
                    break;
                case 1002: // 滚动到指定位置
                    // The target position travels in arg1; scrollToPosition fills it in.
                    int position = msg.arg1;
                    if (yqxChatList != null) {
                        yqxChatList.scrollToPosition(position);
                    }
                    break;
                // Older messages fetched from the unread banner, handled by insertMoreMessages.
                case 1006: // 批量插入消息
                    if (msg.obj != null) {
                        List<YIMMessage> messages = (List<YIMMessage>) msg.obj;
                        insertMoreMessages(messages);
                    }
                    break;
                case 1005: // 处理已撤销的消息
                    if (msg.obj != null) {
                        List<YIMMessage> messages = (List<YIMMessage>) msg.obj;
                        handleRevokedMessages(messages);
                    }
                    break;
            }
        }

    };
    /**
     * Static, so every instance of this fragment shares one value. It is written when a jump lands
     * on the oldest loaded message and reset to empty in onDestroyView.
     */
    public static String lastMsgUniqueId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so conversation and its type exist by the time initViews and
        // the loaders read them.
        loadArguments();
    }

    private void loadArguments() {
        // Without arguments, conversation and conversationType stay null. The group-only loaders
        // then skip their requests, and loadGroupMembers hides the two group header buttons.
        if (getArguments() != null) {
            Bundle b = getArguments();
            conversationId = b.getString("yqx_key_conversation_id");
            conversationTitle = b.getString("yqx_key_conversation_title");
            conversationIdentifier = b.getString("yqx_key_conversation_identifer");
            conversationType = (YIMConversationType) b.getSerializable("yqx_key_conversation_type");

            // Gets the shared conversation object from the manager, creating it if needed. Its
            // unread count and notice flag are read and cleared directly by this fragment.
            conversation = IMConversationManager.getInstance().getOrCreateConversation(conversationType, conversationId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yqx_fragment_chat_list, container, false);
        // Binds every @BindView field and the @OnClick handler. The returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first: it builds chatAdapter and layoutManager, which the loaders,
        // the handler branches and markVisibleNoticesRead all use.
        initViews();
        loadInitialMessages();
        registerListeners();
        refreshData();
        showUnreadCount();

        // Posted so that it runs after the first layout pass. Before that, the layout manager has
        // no children and reports -1 for both visible positions, so no notice would be checked.
        yqxChatList.getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                markVisibleNoticesRead();
            }
        });
    }

    /**
     * Re-fetches mute state, group members and notices. It runs on view creation and again
     * whenever onConversationChanged matches this conversation.
     */
    public void refreshData() {
        loadConversationInfo();
        loadGroupMembers();
        loadNotices();
    }

    /**
     * The banner only appears at 20 or more unread, and the text caps at 99+. For example, 35
     * shows "您有35条新消息！", 150 shows "您有99+条新消息！", and 19 leaves the banner as the layout set it.
     */
    private void showUnreadCount() {
        if (conversation != null) {
            int noReadCount = (int) conversation.getUnReadNum();
            if (noReadCount >= 20) {
                if (noReadCount > 99) {
                    yqxChatMessageNoReadNum.setText("您有" + 99 + "+" + "条新消息！");
                } else {
                    yqxChatMessageNoReadNum.setText("您有" + noReadCount + "条新消息！");
                }
                yqxChatMessageNoReadNum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Group chats fetch up to 100 members starting at offset 0; the result only triggers a list
     * redraw. Other chat types hide the notice and course buttons, which only apply to groups.
     */
    private void loadGroupMembers() {
        if (conversationType != null && conversationType == YIMConversationType.Group) {
            GroupManager.getInstance().fetchGroupMembers(conversationId, 0, 100, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    List<YIMFriendProfile> profiles = (List<YIMFriendProfile>) data;
                    onGroupMembersLoaded(profiles);
                }

                public void onGroupMembersLoaded(List<YIMFriendProfile> profiles) {
                    // Goes through uiHandler, so the redraw runs on the handler's thread whichever
                    // thread the callback arrives on.
                    notifyDataChanged();
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        } else {
            yqxChatDetailQun.setVisibility(View.GONE);
            yqxChatDetailH5.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the back button and from onStop, so messages seen while the screen was open do
     * not stay counted as unread.
     */
    public void clearUnreadCount() {
        if (conversation != null)
            conversation.clearUnReadNum();
    }

    /**
     * 初始化UI组件和适配器
     */
    private void initViews() {
        //设置标题
        yqxHeaderCenterTitle.setText(conversationTitle);

        // 设置列表适配器
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        yqxChatList.setLayoutManager(layoutManager);

        chatAdapter = new YQXChatAdapter(getActivity());
        yqxChatList.setAdapter(chatAdapter);
        // Colours of the pull-to-refresh spinner that setupRefresh drives.
        yqxChatList.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        // 初始化输入栏
        yqxChatInputView.initialize(this, this);

        // Returning false lets the list still scroll on the same touch, while any ACTION_DOWN
        // closes the emoji or voice panel by setting the input mode to NONE.
        yqxChatList.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        yqxChatInputView.setInputMode(YQXChatInputView.InputMode.NONE);
                        break;
                }
                return false;
            }
        });
        //键盘弹出监听:
        yqxChatList.getRecyclerView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, final int bottom, int oldLeft, int oldTop, int oldRight, final int oldBottom) {
                // 键盘是否展开（adjustResize布局变化）
                yqxChatList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bottom < oldBottom) {
                            // 列表高度变小时滚动到最后一条
                            yqxChatList.scrollToPosition(chatAdapter.getCount() - 1);
                        }
                    }
                });
            }
        });
        // Shows the red dot on the notice button when the shared conversation already carries a
        // new-notice flag.
        if (conversation != null && conversation.isHasNewNotice()) {
            yqxChatNoticHotNum.setVisibility(View.VISIBLE);
        }
        // These three setup steps attach listeners to chatAdapter and layoutManager, so they must
        // run after both are built above.
        setupRefresh();
        setupMessageCallbacks();
        initScrollListener();
    }

    /**
     * 加载群聊通知并标记已读状态
     */
    private void loadNotices() {
        // Notices apply to groups only. The fetch starts at offset 0, and the callback fills
        // noticeReadMap for markVisibleNoticesRead to use.
        if (conversationType != null && conversationType == YIMConversationType.Group) {
            GroupManager.getInstance().fetchGroupNotices(conversationId, 0, new ResultCallback() {

                @Override
                public void onSuccess(Object data) {
                    List<YIMNotice> notices = (List<YIMNotice>) data;
                    onNoticesLoaded(notices);
                }

                @Override
                public void onError(int code, String desc) {
                }

                public void onNoticesLoaded(List<YIMNotice> notices) {
                    // The callback can arrive after the screen closed; returning early avoids
                    // touching a finished activity.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // An empty or null result clears the whole map, so no read requests are sent
                    // for stale ids.
                    if (notices == null || notices.size() == 0) {
                        noticeReadMap.clear();
                        return;
                    }
                    //先在map中标记未读通告
                    List<YIMNotice> gm_notices = GroupManager.getInstance().getNotices(conversationId);
                    // For example, if the remote ids are 5, 7 and 9, with 7 revoked, and the local
                    // GroupManager cache holds 5, then 5 is flagged read, 7 is skipped, and only 9
                    // is put into the map as false. Notices that arrive already flagged read are
                    // never added.
                    for (YIMNotice n : notices) {
                        //只处理远程未撤回的通知
                        if (!n.isRevoked) {
                            if (gm_notices != null) {
                                for (YIMNotice ln : gm_notices) {
                                    //本地已有同id的通知，视为已读，不在map中记录
                                    if (n.noticeId == ln.noticeId) {
                                        n.isReaded = true;
                                        break;
                                    }
                                }
                            }
                            if (!n.isReaded) {
                                //在滚动停止时使用
                                noticeReadMap.put(n.getNoticeId(), n.isReaded);
                            }
                        }
                    }
                }
            });
        }
    }

    /***
     * 滚动监听：停止滚动时标记可见通告已读，拖动时隐藏未读提示
     */
    private void initScrollListener() {
        // Scroll state drives two effects. Becoming idle checks the notices now on screen, and
        // starting a drag hides the unread banner. The settling state between them does nothing.
        yqxChatList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当屏幕停止滚动，标记可见通告已读
                    markVisibleNoticesRead();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    yqxChatMessageNoReadNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    /***
     * 标记已阅读
     */
    public void markVisibleNoticesRead() {
        //当前首位置可见
        int firstCompletelyVisibleItemPosition_recyclerview;
        // findFirstVisibleItemPosition and findLastVisibleItemPosition count partly visible items,
        // so a notice counts as seen once any part of it is on screen. Both return -1 when nothing
        // is laid out, which the i < 0 check below skips.
        firstCompletelyVisibleItemPosition_recyclerview = layoutManager.findFirstVisibleItemPosition();

        //当前尾position可见
        int lastCompletelyVisibleItemPosition_recyclerview;
        lastCompletelyVisibleItemPosition_recyclerview = layoutManager.findLastVisibleItemPosition();

        //按位置获取item
        for (int i = firstCompletelyVisibleItemPosition_recyclerview; i <= lastCompletelyVisibleItemPosition_recyclerview; i++) {
            // Positions are used directly as indexes into the adapter's message list.
            if (chatAdapter.getMessages() == null || chatAdapter.getMessages().size() == 0 || i < 0) {
                continue;
            }
            YIMMessage msg = chatAdapter.getMessages().get(i);
            if (msg.getMsgType() == YIMMsgType.NOTICE && msg.getMsgNotice() != null) {
                final int noticeId = msg.getMsgNotice().getNotice_id();
                // Only ids stored as false cause a server call. Absent ids and ids already set to
                // true are skipped. For example, with {9:false}, notice 9 scrolling into view
                // sends one request, and success stores 9 as true so later idle scrolls skip it.
                if (noticeReadMap.get(noticeId) != null && noticeReadMap.size() != 0 && !noticeReadMap.get(noticeId)) {
                    GroupManager.getInstance().markNoticeAsRead(conversationId, noticeId, new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            onNoticeMarked((String) data);
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }

                        // The returned string is not used beyond the cast; success alone flips the
                        // flag.
                        public void onNoticeMarked(String result) {
                            noticeReadMap.put(noticeId, true);
                        }

                    });
                }
            }
        }
    }

    //点击事件
    @OnClick({R.id.yqx_header_left_button, R.id.yqx_head_chat_detail_qun, R.id.yqx_head_chat_detail_h5, R.id.yqx_chat_message_no_read_num})
    public void onclick(View v) {
        // One handler covers the four header and banner views bound by @OnClick.
        switch (v.getId()) {
            case R.id.yqx_header_left_button: //返回
                // Unread is cleared before finishing so the conversation list does not show the
                // messages just read as new.
                clearUnreadCount();
                getActivity().finish();
                break;
            case R.id.yqx_head_chat_detail_qun://通知公告
                // Opens the announcement screen and clears the new-notice flag locally, so the red
                // dot stays hidden until handleRevokeAndNotices sees another notice.
                Intent intent = new Intent(getActivity(), XueGroupAnnouncementActivity.class);
                intent.putExtra("yqx_key_conversation_id", conversationId);
                startActivity(intent);
                yqxChatNoticHotNum.setVisibility(View.GONE);
                if (conversation != null) {
                    conversation.setHasNewNotice(false);
                }
                break;
            case R.id.yqx_head_chat_detail_h5: //跳转H5课程详情
                // courseSegmentId comes from the group profile in loadConversationInfo. The full
                // course URL is encoded as a query value, so ":" becomes "%3A", "/" becomes "%2F",
                // "?" becomes "%3F" and "=" becomes "%3D" before it is appended to the redirect
                // prefix.
                String url = serverHost + COURSE_DETAIL_PATH + courseSegmentId;
                String realUrl = goaoshuRedirectPrefix + URLEncoder.encode(url);
                ParentPageRouter.openWebViewByUrl(getActivity(), realUrl);
                break;
            case R.id.yqx_chat_message_no_read_num: //未读消息提示
                yqxChatMessageNoReadNum.setVisibility(View.GONE);
                // The banner hides once tapped, and loadMoreHistory then brings the older unread
                // messages into view.
                loadMoreHistory();
                break;
        }
    }

    /***
     * 点击未读提示：定位到未读消息，不足时加载更早的消息
     */
    public void loadMoreHistory() {
        // The oldest loaded message is the anchor that older messages are fetched before.
        YIMMessage firstMessage = null;
        if (chatAdapter.getMessages() != null && chatAdapter.getMessages().size() != 0) {
            firstMessage = chatAdapter.getMessages().get(0);
        }
        int noReadCount = (int) conversation.getUnReadNum();
        // When the unread count is exactly 20, the loaded list is used as is: the oldest message's
        // id is stored and the list jumps to the top. Otherwise the count minus 20 is fetched
        // under code 1006. For example, 35 unread requests 15 older messages, which
        // insertMoreMessages then prepends.
        if (noReadCount == 20) {
            lastMsgUniqueId = firstMessage.getMsgUniqueId();
            scrollToPosition(0);
        } else {
            noReadCount = noReadCount - 20;
            MessageSender.loadMessages(noReadCount, conversation, firstMessage, uiHandler, 1006);
        }
    }

    /**
     * Builds the image pager from every IMAGE message in list order. The start page is the index,
     * among images only, of the tapped URL. For example, with [text, A, text, B, C] and B tapped,
     * the items are [A, B, C] and the position is 1. If the same URL appears twice, the later
     * match wins; if none match, the pager starts at 0.
     */
    public void openImagePreview(final YIMMessage imageMessage) {
        List<YIMMessage> list = chatAdapter.getMessages();
        if (list != null) {
            int i;
            int position = 0;
            String imageUrl = imageMessage.getUrl();
            ArrayList<ImageActivity.ImagePagerItem> imagePagerItems = new ArrayList<ImageActivity.ImagePagerItem>();
            for (i = 0; i < list.size(); i++) {
                YIMMessage current = list.get(i);
                if (current.getMsgType() == YIMMsgType.IMAGE) {
                    String curURL = current.getUrl();
                    if (!StringUtils.isEmpty(curURL) && curURL.equals(imageUrl)) {
                        position = imagePagerItems.size();
                    }
                    ImageActivity.ImagePagerItem ipi = new ImageActivity.ImagePagerItem();
                    ipi.url = curURL;
                    imagePagerItems.add(ipi);
                }
            }
            Intent intent = new Intent(getActivity(), ImageActivity.class);
            intent.putExtra("key_intent_data", imagePagerItems);
            intent.putExtra("smblog.extra.begin_postion", position);
            startActivity(intent);
        }
    }

    /**
     * The popup is created once and reused. It is not opened while already showing, or for audio
     * and image messages, so only text-like messages get copy and revoke actions.
     */
    private void showMessageMenu(View anchor, final YIMMessage message) {
        if (messageMenu == null) {
            messageMenu = new MessageCopyPopup(getActivity());
        }
        if (messageMenu.isShowing() || YIMMsgType.AUDIO == message.getMsgType()) return;
        if (YIMMsgType.IMAGE == message.getMsgType()) return;
        messageMenu.showAtAnchor(anchor, 0, false);
        messageMenu.setActionListener(new MessageCopyPopup.OnMessageActionListener() {
            @Override
            public void onCopy(String text) {
                // Copies the message's own content; the text parameter passed to onCopy is not
                // used.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(message.getContent());
            }

            @Override
            public void onCancel(String text) {
                // Revocation goes through MessageSender with uiHandler, whose revoke branch
                // updates the list.
                MessageSender.revokeMessage(conversation, message, uiHandler);
            }

        });
    }


    /**
     * 设置消息项的点击回调
     */
    private void setupMessageCallbacks() {
        // Wiring as written: a tap on an item opens the copy/revoke menu, a tap on an avatar opens
        // the image pager, onRevokeClick resends the message, onResendClick does nothing, and a
        // menu action opens actionKey as a web page URL.
        chatAdapter.setListener(new MessageActionListener() {
            @Override
            public void onItemClick(View anchor, final YIMMessage message) {
                if (message != null) {
                    showMessageMenu(anchor, message);
                }
            }

            @Override
            public void onAvatarClick(final YIMMessage message) {
                if (message != null) {
                    openImagePreview(message);
                }
            }

            @Override
            public void onRevokeClick(YIMMessage message) {
                //重发
                resendMessage(message);

            }

            @Override
            public void onResendClick(YIMMessage message) {

            }

            @Override
            public boolean onMenuAction(final YIMMessage message, String actionKey) {
                ParentPageRouter.openWebViewByUrl(getActivity(), actionKey);
                return false;
            }
        });
    }

    // 重新发送消息
    public void resendMessage(YIMMessage message) {
        // The conversation and uiHandler are passed along so a result for the resent message can
        // come back through the handler.
        MessageSender.resendMessage(conversation, message, uiHandler);
    }

    /***
     * 下拉刷新：加载更早的历史消息
     */
    private void setupRefresh() {
        // Pull-down waits 1000 ms, stops the spinner, then requests messages older than the first
        // loaded one, or passes null when the list is empty. The null check covers a view unbound
        // during the delay, and any exception is printed and swallowed so a failed load cannot
        // crash the screen.
        yqxChatList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                yqxChatList.getRecyclerView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (yqxChatList != null) {
                                yqxChatList.setRefreshing(false);
                                YIMMessage firstMessage = null;
                                if (chatAdapter.getMessages() != null && chatAdapter.getMessages().size() != 0) {
                                    firstMessage = chatAdapter.getMessages().get(0);
                                }
                                MessageSender.loadMoreMessages(conversation, firstMessage, uiHandler);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        });
    }


    /***
     * 滚动到制定位置
     */
    public void scrollToPosition(int position) {
        // Both messages go to the same handler, which runs them in the order sent. The adapter
        // refresh (1000) therefore always happens before the scroll (1002) to the given position.
        notifyDataChanged();
        Message msg = uiHandler.obtainMessage(1002);
        msg.arg1 = position;
        uiHandler.sendMessage(msg);
    }

    /**
     * 通知数据变更
     */
    public void notifyDataChanged() {
        // Can be called from any thread, because the redraw itself runs on uiHandler's Looper.
        uiHandler.sendMessage(uiHandler.obtainMessage(1000));
    }

    /**
     * 滚动到列表底部
     */
    public void scrollToBottom() {
        // Same ordering as scrollToPosition: refresh first, then the scroll to the last item
        // (1001).
        notifyDataChanged();
        uiHandler.sendMessage(uiHandler.obtainMessage(1001));
    }

    /**
     * 加载历史消息并显示
     */
    private void prependHistoryMessages(List<YIMMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        // Older messages go in front of the list.
        chatAdapter.insertMessages(messages, 0);
        // When the list holds 21 or fewer messages, a notice-read check is posted to run after the
        // next layout.
        if (chatAdapter.getMessages() != null && chatAdapter.getMessages().size() <= 21 && yqxChatList != null) {
            yqxChatList.post(new Runnable() {
                @Override
                public void run() {
                    markVisibleNoticesRead();
                }
            });
        }
        // Scrolling to the last of the inserted messages keeps the previous top message just below
        // the viewport. For example, 10 inserted messages scroll to position 9.
        scrollToPosition(messages.size() - 1);
    }

    /**
     * 从某位置插入消息
     */
    private void insertMoreMessages(List<YIMMessage> messages) {
        if (messages != null && messages.size() != 0) {
            // Stores the oldest fetched message's id in the shared static before the insert, then
            // shows it by jumping to position 0.
            lastMsgUniqueId = messages.get(0).getMsgUniqueId();
            chatAdapter.insertMessages(messages, 0);
            scrollToPosition(0);
        }
    }

    /**
     * 添加单条消息到列表
     */
    public void addMessage(YIMMessage message, boolean scrollToBottom) {
        if (message != null) {
            // The message is always appended at the end; scrollToBottom then posts the refresh and
            // scroll.
            chatAdapter.addMessage(message);
            if (scrollToBottom)
                scrollToBottom();
        }
    }

    /**
     * 注册事件监听器
     */
    public void registerListeners() {
        // Five registrations with the shared manager. onDestroy removes each one, so events stop
        // reaching a destroyed fragment.
        IMConversationManager.getInstance().addMessageListener(this);
        IMConversationManager.getInstance().addUnreadListener(this);
        IMConversationManager.getInstance().addFriendListener(this);
        IMConversationManager.getInstance().addNoticeListener(this);
        IMConversationManager.getInstance().addConversationListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields are null. Handler branches and delayed runnables
        // check yqxChatList for that reason.
        unbinder.unbind();
        lastMsgUniqueId = "";
    }

    /**
     * 加载历史消息
     */
    public void loadInitialMessages() {
        // Passing no anchor message to loadMoreMessages fills the empty list on first display.
        MessageSender.loadMoreMessages(conversation, null, uiHandler);
    }

    @Override
    public void onProfileLoaded(String userId, YIMFriendProfile profile, int localOnlineStatus) {
    }

    public void onFriendStatusChanged(int limitStatus, String userId, ChatMessage cm) {
    }


    @Override
    public void onSendImage() {
        // The gallery result comes back through onActivityResult as request code 101.
        HeadPortraitManager.getInstance().openGallery(getActivity());
    }

    @Override
    public void onSendTakePhoto() {
        // 911 links this request to the branch in onRequestPermissionsResult that opens the camera
        // once access is granted.
        if (PermissionUtils.requestPermission(this, new String[]{Manifest.permission.CAMERA}, 911)) {
            HeadPortraitManager.getInstance().openCamera(getActivity());
        }
    }

    @Override
    public void onEmotionSend() {
        // Empty input only shows a toast. On success, the input is cleared later in uiHandler's
        // 1004 branch, not here.
        if (StringUtils.isEmpty(yqxChatInputView.getInputText().toString())) {
            ToastUtil.makeToast("请先输入消息再发送").show();
        } else {
            MessageSender.sendTextMessage(conversation, yqxChatInputView.getInputText().toString(), uiHandler);
        }
    }

    @Override
    public void onRecordStart() {
        // Shows the recording overlay while the voice button is held.
        yqxChatVoiceLoadingView.setVisibility(View.VISIBLE);
        yqxChatVoiceLoadingView.showRecording();
    }

    @Override
    public void onRecordFinish() {
        // Hiding the overlay and sending the recorded file are run through runOnUiThread, and
        // skipped when the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yqxChatVoiceLoadingView.setVisibility(View.GONE);
                    yqxChatVoiceLoadingView.reset();
                    MessageSender.sendTypedMessage(conversation, yqxChatInputView.getRecordPath(), yqxChatInputView.getRecordStatus(), uiHandler);
                }
            });
        }

    }

    @Override
    public void setRecordCancel(boolean cancel, String msg) {
        // Switches the overlay between its recording and release-to-cancel looks as the user's
        // finger moves.
        if (getActivity() != null && !getActivity().isFinishing()) {
            yqxChatVoiceLoadingView.updateCancelState(cancel);
        }
    }

    @Override
    public void onRecordCancel() {
        // Resets the input view's recording flag before redrawing the voice button, so the button
        // shows its idle state again.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // 恢复录音按钮状态
            yqxChatVoiceLoadingView.setVisibility(View.GONE);
            yqxChatVoiceLoadingView.reset();
            yqxChatInputView.recording = false;
            yqxChatInputView.refreshVoiceButton();
        }
    }

    @Override
    public void onRecordTime(int volume) {
        final int volumeDp = volume;
        // The value is forwarded to the overlay's countdown on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yqxChatVoiceLoadingView.showCountdown(volumeDp);
            }
        });
    }

    /**
     * Used for images here: onActivityResult passes the string returned by compressToCacheDir. A
     * muted chat gets a toast instead of a send.
     */
    private void sendText(String text) {
        if (chatForbidden) {
            ToastUtil.makeToast("你已经被禁言,不能再发送消息").show();
        } else {
            MessageSender.sendCustomMessage(conversation, text, uiHandler);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored. Only code 100 (camera) and code 101 (gallery) are
        // handled.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = "";
            switch (requestCode) {
                case 100: // 相机拍照
                    imagePath = StringUtils.getPathFromUri(getActivity(), HeadPortraitManager.getInstance().getCameraOutputUri());
                    sendText(BitmapUtils2.compressToCacheDir(getActivity(), imagePath));
                    break;
                case 101: // 从相册选择
                    // Each failure in the gallery branch shows its own toast and breaks out
                    // without sending.
                    if (data == null || data.getData() == null) {
                        ToastUtil.makeToast(R.string.student_upload_photo_false).show();
                        break;
                    }
                    imagePath = StringUtils.getPathFromUri(getActivity(), data.getData());
                    if (StringUtils.isEmpty(imagePath)) {
                        ToastUtil.makeToast(R.string.student_get_category_fail).show();
                        break;
                    }
                    String postfix = ".gif";
                    // Case-insensitive suffix check. For example, "/sdcard/a.GIF" (13 characters)
                    // ends in ".GIF" and is rejected. A path that is exactly ".gif" is not longer
                    // than the suffix, so it passes.
                    if (imagePath.length() > postfix.length() && imagePath.substring(imagePath.length() - postfix.length(), imagePath.length()).equalsIgnoreCase(postfix)) {
                        ToastUtil.makeToast(R.string.student_not_support_gif).show();
                        break;
                    }
                    sendText(BitmapUtils2.compressToCacheDir(getActivity(), imagePath));
                    break;
            }
        }
    }

    @Override
    public void onMessagesLoaded(List<YIMMessage> messages) {
        // 显示消息
        handleRevokeAndNotices(messages);
        // handleRevokeAndNotices removes revoked entries from this same list first, so they are
        // not appended here.
        addMessages(messages, true);
        // In C2C this path only unlocks the input once private muting is lifted; it never locks
        // it.
        if (conversationType == YIMConversationType.C2C) {
            if (chatForbidden && !conversation.isPrivateForbid()) {
                chatForbidden = false;
                yqxChatInputView.setInputLocked(chatForbidden, 3);
            }
        }
    }

    public void handleRevokeAndNotices(List<YIMMessage> messages) {

        // Only the first message's conversation is checked, so a batch is handled as one
        // conversation.
        if (messages == null || messages.size() == 0 || !isCurrentConversation(messages.get(0))) {
            return;
        }
        List<YIMMessage> revokedMessages = new ArrayList<YIMMessage>();
        for (YIMMessage msg : messages) {
            // Each notice message reloads the notice list, marks its id unread in noticeReadMap
            // and shows the red dot.
            if (msg.getMsgType() == YIMMsgType.NOTICE) {
                loadNotices();
                if (msg.getMsgNotice() != null) {
                    noticeReadMap.put(msg.getMsgNotice().getNotice_id(), false);
                }
                yqxChatNoticHotNum.setVisibility(View.VISIBLE);
            } else {
                //撤回消息：从列表上移除被撤回的消息
                if (msg.isRevoke()) {
                    // Removes the first loaded message with the same id, then breaks so the
                    // adapter list is not iterated after it changed. A revoked message whose
                    // original is not loaded stays in the batch and is appended by addMessages.
                    for (YIMMessage yimMessage : chatAdapter.getMessages()) {
                        if (msg.getMsgId() == yimMessage.getMsgId()) {
                            revokedMessages.add(msg);
                            chatAdapter.removeMessage(yimMessage);
                            break;
                        }
                    }
                } else {
                    if (msg.getMsgType() == YIMMsgType.REVOKE) {
                    }
                }
            }
        }
        if (!revokedMessages.isEmpty()) {
            // Removed after the loop, because removing from the list being iterated would throw a
            // ConcurrentModificationException.
            messages.removeAll(revokedMessages);
        }
    }

    public void addMessages(List<YIMMessage> messages, boolean scrollToBottom) {
        // Batches for other conversations are dropped, judged by the first message.
        if (messages == null || messages.size() == 0 || !isCurrentConversation(messages.get(0))) {
            return;
        }
        chatAdapter.appendMessages(messages);
        if (scrollToBottom) {
            scrollToBottom();
        }
    }

    /***
     * 判断会话：是否为当前会话
     */
    public boolean isCurrentConversation(YIMMessage message) {
        // True only when both the type and the peer id match this fragment's conversation; a null
        // message or null conversation gives false.
        return message != null && message.getConversation() != null &&
                message.getConversation().getType() == conversationType &&
                StringUtils.isEquals(message.getConversation().getPeer(), conversationId);
    }

    @Override
    public void onUnreadMessages(List<YIMMessage> messages) {
        // Only revoke-related entries act on the list here; other unread messages are not added.
        handleRevokedMessages(messages);
    }

    /***
     * 处理撤回：移除被撤回的消息，并添加撤回提示消息
     */
    public void handleRevokedMessages(List<YIMMessage> messages) {
        // Unlike handleRevokeAndNotices, this appends REVOKE-type messages as visible notes and
        // ignores notices. For example, a batch [revoked msg 12, REVOKE note] removes loaded
        // message 12 and appends the note.
        if (messages == null || messages.size() == 0 || !isCurrentConversation(messages.get(0))) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            YIMMessage msg = messages.get(i);
            if (msg.isRevoke()) {
                if (chatAdapter.getMessages() == null || chatAdapter.getMessages().size() == 0) {
                    continue;
                }
                for (YIMMessage yimMessage : chatAdapter.getMessages()) {
                    if (msg.getMsgId() == yimMessage.getMsgId()) {
                        chatAdapter.removeMessage(yimMessage);
                        break;
                    }
                }
            } else if (msg.getMsgType() == YIMMsgType.REVOKE) {
                chatAdapter.addMessage(msg);
            }
        }

        // One redraw after the whole batch, even when nothing changed.
        notifyDataChanged();
    }

    //获取会话的配置信息（禁言状态等）
    public void loadConversationInfo() {
        // Groups fetch the profile. A muted group locks the input with 1, a muted user with 2, and
        // otherwise the input is unlocked. The same profile supplies courseSegmentId for the H5
        // button, and errors show the server's description in a toast. C2C reads the
        // conversation's private mute and uses 3; other types are left alone.
        if (conversationType == YIMConversationType.Group) {
            GroupManager.getInstance().fetchGroupProfile(conversationId, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    YIMGroupProfile profile = (YIMGroupProfile) data;
                    onGroupProfileLoaded(profile);
                }

                public void onGroupProfileLoaded(YIMGroupProfile profile) {
                    if (profile.chatDisable()) {
                        chatForbidden = true;
                    } else {
                        chatForbidden = false;
                    }
                    if (chatForbidden) {
                        yqxChatInputView.setInputLocked(true, 1);
                    } else if (profile.isForBidden()) {
                        yqxChatInputView.setInputLocked(true, 2);
                    } else {
                        yqxChatInputView.setInputLocked(false, 1);
                    }
                    setUserForbidden(profile.isForBidden());
                    courseSegmentId = profile.getCourseSegmentId();
                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtils.createCustomToast(desc).show();
                }
            });
        } else if (conversationType == YIMConversationType.C2C) {
            chatForbidden = conversation.isPrivateForbid();
            yqxChatInputView.setInputLocked(chatForbidden, 3);
        }
    }

    public void setUserForbidden(boolean userForbidden) {
        this.userForbidden = userForbidden;
    }

    @Override
    public void onFriendStatusChanged(String groupId, int status) {
        // Status 0 means the chat is unmuted and any other value means muted. Groups then
        // recompute the lock with the whole-group mute taking precedence, as in
        // loadConversationInfo, using the stored userForbidden.
        if (StringUtils.isEquals(groupId, conversationId)) {
            if (status == 0) {
                chatForbidden = false;
            } else {
                chatForbidden = true;
            }
            if (this.conversationType == YIMConversationType.Group) {
                if (chatForbidden) {
                    yqxChatInputView.setInputLocked(chatForbidden, 1);
                } else if (userForbidden) {
                    yqxChatInputView.setInputLocked(true, 2);
                } else {
                    yqxChatInputView.setInputLocked(false, 1);
                }
            }
        }
    }

    @Override
    public void onProfileChanged(String groupId, YIMFriendProfile profile, int status) {
        // When the changed profile's user id equals the conversation's identifier, the user mute
        // is updated. Here the user mute is checked before the whole-group mute when choosing the
        // lock mode. For other users, a toast appears only when status is 1 in a group. Both paths
        // redraw the list.
        if (profile != null && conversation != null && StringUtils.isEquals(groupId, conversationId)) {
            if (StringUtils.isEquals(profile.getUserId(), conversation.getIdentifer())) {
                // 自己的禁言状态变化
                if (status == 0) {
                    setUserForbidden(false);
                } else {
                    setUserForbidden(true);
                }
                if (this.conversationType == YIMConversationType.Group) {
                    if (userForbidden) {
                        ToastUtil.makeToast("你被老师禁言").show();
                        profile.getUserName();
                        yqxChatInputView.setInputLocked(true, 2);
                    } else if (chatForbidden) {
                        yqxChatInputView.setInputLocked(true, 1);
                    } else {
                        yqxChatInputView.setInputLocked(false, 1);
                    }
                    notifyDataChanged();
                }
            } else {
                if (status == 1 && this.conversationType == YIMConversationType.Group) {
                    ToastUtil.makeToast(profile.getUserName() + "被老师禁言").show();
                }
                notifyDataChanged();
            }
        }
    }

    @Override
    public void onNoticeStatusChanged(String conversationId, YIMNotice.YIMNoticeStatus status) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors registerListeners one for one and stops any voice clip that is still playing.
        IMConversationManager.getInstance().removeMessageListener(this);
        IMConversationManager.getInstance().removeUnreadListener(this);
        IMConversationManager.getInstance().removeFriendListener(this);
        IMConversationManager.getInstance().removeNoticeListener(this);
        IMConversationManager.getInstance().removeConversationListener(this);
        VoicePlayClickListener.stopCurrent();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears unread whenever the screen leaves the foreground, not only when it is closed with
        // the back button.
        clearUnreadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Voice playback stops on both pause and resume, so a clip never keeps playing across
        // leaving or returning.
        VoicePlayClickListener.stopCurrent();
    }

    @Override
    public void onResume() {
        super.onResume();
        VoicePlayClickListener.stopCurrent();
    }

    @Override
    public void onConversationChanged(YIMConversation conversation) {
        // Matches on type and peer, then re-fetches mute state, members and notices through
        // refreshData.
        if (conversation != null && this.conversation.getType() == conversation.getType()
                && StringUtils.isEquals(this.conversation.getPeer(), conversation.getPeer())) {
            refreshData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 910 covers the audio permission and only warns when it is denied. 911 is the camera
        // request from onSendTakePhoto: it opens the camera when the first result is granted, and
        // otherwise shows the camera permission hint.
        if (requestCode == 910 && (permissions.length > 0) && StringUtils.isEquals(permissions[0], Manifest.permission.RECORD_AUDIO) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.makeToast("请在设置中开启录音权限，没有录音权限，将无法发送语音").show();
        } else if (requestCode == 911 && permissions.length > 0 && grantResults.length > 0) {
            if (StringUtils.isEquals(permissions[0], Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被用户同意，打开相机
                HeadPortraitManager.getInstance().openCamera(getActivity());
            } else {
                ToastUtil.makeToast(getString(R.string.parent_common_camra_limits_info)).show();
            }
        }

    }

}
