/*
 * Shows the live chat panel: a pull-to-refresh message list, a title showing a count, and a send
 * box. A ChatController is built in onCreate with this fragment as its callback, and it calls back
 * with lists through onListLoaded, with availability through onStateChanged and
 * onStateChangedWithMessage, and with counts through onCountChanged. Sent text goes out as an
 * EventCenter event with id 60000, and event 60001 makes the list redraw and jump to its last row.
 * The pullMode field links onRefresh to the next onListLoaded, so a pull from the top keeps the
 * reader's place instead of scrolling to the bottom.
 */
package com.sybelio.library.live.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.adapter.ChatAdapter;
import com.sybelio.library.live.adapter.LiveCallback;
import com.sybelio.library.live.chat.ChatController;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.constants.LogUtil;
import com.sybelio.library.pulltorefresh.PullToRefreshListView;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ChatFragment extends Fragment implements TextView.OnEditorActionListener,
        EventCenter.EventListener, LiveCallback, PullToRefreshListView.OnRefreshListener {

    private PullToRefreshListView listView;
    private ChatAdapter adapter;

    private ChatController chatController;
    private TextView titleText;
    private EditText inputView;

    /**
     * Set by onRefresh and read once by the delayed step in onListLoaded, which resets it to BOTH;
     * while it is BOTH, the next loaded list scrolls to the bottom instead of restoring the
     * position.
     */
    private PullMode pullMode = PullMode.BOTH;
    /**
     * Set by onStateChanged; while it is true, a pull from the top just ends the refresh and asks
     * the controller for nothing.
     */
    private boolean noMoreData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so registerEvents in onViewCreated and unregisterEvents
        // in onDestroy can call through it.
        chatController = new ChatController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chat_fragment, container,false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (PullToRefreshListView) view.findViewById(R.id.live_pull_to_refresh_listview);
        titleText = (TextView) view.findViewById(R.id.live_chat_title);
        inputView = (EditText) view.findViewById(R.id.chat_input);
        inputView.setOnEditorActionListener(this);
        adapter = new ChatAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        registerEvents();
        // Only pulling from the top is allowed, and onRefresh reacts only to that mode.
        listView.setMode(PullMode.PULL_FROM_START);
        // 打开聊天面板时初始化，请求最近的聊天消息
        chatController.endSession();
        chatController.clearMessages();
    }

    @Override
    public void onListLoaded(final List onLines) {
        if(adapter != null && isAdded()) {
            // 保存当前滚动条所在位置item，刷新后滚动到该位置
            listView.onRefreshComplete();
            // Read before setItemStyle stores the new size below, so the difference is the number
            // of rows this load added: 20 rows before and 35 now gives 15, and row 15 is the first
            // row that was already on screen.
            int oldLast = adapter.getItemStyle();
            int newLast = onLines.size();
            final int oldCount = newLast-oldLast;
            adapter.setItems(onLines);
            adapter.setItemStyle(newLast);
            adapter.notifyDataSetChanged();
            // This runs 400 ms later, when the fragment may already be detached; the isAdded check
            // keeps getResources, which throws on a detached fragment, from being reached.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    // A difference of 0 falls through to the bottom-scroll branch, just like a
                    // load that did not come from a pull.
                    if (pullMode == PullMode.PULL_FROM_START && oldCount != 0) {
                        // 下拉刷新定位到刷新数据的下一条
                        listView.getRefreshableView().setSelectionFromTop(oldCount,
                                getResources().getDimensionPixelSize(R.dimen.live_list_view_postion_y));
                    } else {
                        // 滑动到底部
                        listView.getRefreshableView().setSelection(adapter.getCount() - 1);
                    }
                    pullMode = PullMode.BOTH;
                }
            }, 400);
        }
    }

    @Override
    public void onRefresh(ListView view, PullMode mode) {
        // 完成下拉、上拉刷新,暂时只支持下拉 拉取最近的消息
        if (mode == PullMode.PULL_FROM_START && chatController != null) {
            // Remembered so that the onListLoaded answering this pull restores the reading
            // position instead of jumping to the end.
            pullMode = mode;
            if(noMoreData) {
                // 如果后端返回完毕关闭下拉 
                listView.onRefreshComplete();
            } else {
                // Repeats the controller call that onViewCreated makes at startup; the refresh
                // indicator is closed in onListLoaded.
                chatController.clearMessages();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Only the id registered in registerEvents is handled; the adapter is redrawn with the
        // items it already holds, without calling setItems.
        if (event.id == 60001) {
            // 收到新新消息，刷新ListView
            adapter.notifyDataSetChanged();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.getRefreshableView().setSelection(adapter.getCount() - 1);
                }
            }, 400);
        }
    }

    @Override
    public void onStateChanged(boolean disabled) {
        // The flag takes the reported value, and all three pull labels are set to the same no-more
        // text on every call.
        noMoreData = disabled;
        listView.setPullLabel(getString(R.string.live_pull_to_no_anymore));
        listView.setRefreshingLabel(getString(R.string.live_pull_to_no_anymore));
        listView.setReleaseLabel(getString(R.string.live_pull_to_no_anymore));
    }

    @Override
    public void onDestroy() {
        // Must run before chatController is set to null, because unregisterEvents calls through
        // it.
        unregisterEvents();
        super.onDestroy();
        if (chatController != null ) {
            chatController.release();
            chatController = null;
        }
    }
    // 注册事件监听
    private void registerEvents() {
        chatController.registerListeners();
        EventCenter.register(60001,this);
    }

    // 取消事件监听
    private void unregisterEvents() {
        chatController.unregisterListeners();
        EventCenter.unregister(60001,this);
    }

    // 监听聊天输入事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other IME actions are ignored, and returning false in every case leaves the action to
        // the view's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String content = v.getText().toString();
            // 校验空字符串
            if (StringUtils.isEmpty(content)) {
                ToastUtils.createCustomToast(getActivity().getString(R.string.live_send_empty)).show();
            } else {
                LogUtil.logWithArgs("", "", new String[]{});
                sendMessage(content);
            }
        }
        return false;
    }

    // 发送消息
    private void sendMessage(String content) {
        // The text leaves this fragment only as event 60000; the box is then emptied and the soft
        // keyboard is hidden using the input's window token.
        EventCenter.dispatch(new EventCenter.Event(60000, content));
        inputView.setText("");
        InputMethodManager imm = (android.view.inputmethod.InputMethodManager)getActivity().getSystemService(
                android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    // 聊天状态变化
    @Override
    public void onStateChangedWithMessage(boolean disabled, String tips) {
        if (disabled) {
            // 聊天禁用状态，设置输入框hint 和表情图片
            Drawable drawableClose = ContextCompat.getDrawable(getContext(), R.drawable.chat_close);
            // setCompoundDrawables draws nothing until bounds are set, so the bounds come from the
            // drawable's intrinsic width and minimum height.
            drawableClose.setBounds(0, 0, drawableClose.getIntrinsicWidth(), drawableClose.getMinimumHeight());
            inputView.setCompoundDrawables(drawableClose, null,null, null);
            int color = ContextCompat.getColor(getContext(), R.color.live_input_font_disabled);

            // 字体变色
            inputView.setTextColor(color);
            // Turning off focus, in touch mode as well, stops the user from typing while chat is
            // disabled; the tips string is shown as the hint instead.
            inputView.setFocusable(false);
            inputView.setFocusableInTouchMode(false);
            inputView.setHint(tips);
            inputView.setHintTextColor(color);
        } else {
            // 聊天开启状态，设置输入框hint 和表情图片
            Drawable drawableDark = ContextCompat.getDrawable(getContext(), R.drawable.chat_dark);
            drawableDark.setBounds(0, 0, drawableDark.getIntrinsicWidth(), drawableDark.getMinimumHeight());
            inputView.setCompoundDrawables(drawableDark, null,null, null);
            int color = ContextCompat.getColor(getContext(), R.color.live_input_font);

            // 字体变色
            inputView.setTextColor(color);
            // Focus is given back so typing and the send action work again, and the hint returns
            // to the placeholder resource.
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
            inputView.setHint(R.string.live_chat_placeholder);
            inputView.setHintTextColor(color);
        }
    }

    // 获取聊天人数，刷新title
    @Override
    public void onCountChanged(int count) {
        // Joining with empty strings makes a String, so setText(CharSequence) is used; passing the
        // int alone would select setText(int) and treat the count as a resource id.
        titleText.setText("" + count + "");
    }
}
