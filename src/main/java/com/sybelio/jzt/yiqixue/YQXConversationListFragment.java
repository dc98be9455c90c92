/*
 * Shows the signed-in user's one-to-one conversations in a list and opens a chat screen when a row
 * is tapped. The fragment keeps its own copy of the sessions, and refreshConversations rebuilds
 * both that copy and the adapter from ConversationListManager. Refreshes are triggered in three
 * ways: once when the views are set up, on EventCenter events with id 9000, and whenever the IM
 * manager reports loaded messages. The message listener is added in onViewCreated and the event
 * listener in onActivityCreated, and both are removed together in onDestroy.
 */
package com.sybelio.jzt.yiqixue;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.adapter.ConversationListAdapter;
import com.sybelio.jzt.yiqixue.chat.ConversationListManager;
import com.sybelio.jzt.yiqixue.model.Session;
import com.sybelio.jzt.yiqixue.view.YQXCommonHeaderView;
import com.sybelio.library.im_module.sdk.IMConversationManager;
import com.sybelio.library.im_module.sdk.MessageListCallback;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;

import java.util.ArrayList;
import java.util.List;

public class YQXConversationListFragment extends YQXBaseFragment implements EventListener, MessageListCallback {

    @BindView(R.id.yqx_chat_list)
    ListView mlvChatList;
    @BindView(R.id.yqx_header_layout)
    YQXCommonHeaderView mHeaderView;

    private ConversationListAdapter conversationAdapter;

    /**
     * Mirror of the rows the adapter shows, used only to map a clicked position back to a Session;
     * refreshConversations keeps the two in step.
     */
    List<Session> conversations = new ArrayList<>();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Registers for onMessagesLoaded callbacks; this listener stays attached until onDestroy.
        IMConversationManager.getInstance().addMessageListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for event 9000 here rather than in onViewCreated; unregisterListeners undoes
        // it, and YQXGroupListActivity.finish also calls that method on its group fragment.
        registerListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListeners();
        IMConversationManager.getInstance().removeMessageListener(this);
    }

    private void initViews() {
        mHeaderView.setCenterTitle("私信");
        mHeaderView.setHeaderClickListener(new YQXCommonHeaderView.OnHeaderClickListener() {
            @Override
            public void onButtonClick(int index) {
                // Only button index 0 is handled; any other index does nothing.
                if (index == 0) {
                    getActivity().finish();
                }
            }
        });
        conversationAdapter = new ConversationListAdapter(getActivity());
        mlvChatList.setAdapter(conversationAdapter);

        // Needs the adapter from the line above, because refreshConversations writes straight into
        // conversationAdapter.
        refreshConversations();

        mlvChatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position outside the mirrored list is ignored rather than letting get() throw,
                // for example if the list was emptied by a refresh between layout and click.
                if (position < conversations.size()) {
                    Session conversation = conversations.get(position);
                    Intent intent = new Intent(getActivity(), YQXChatActivity.class);
                    intent.putExtra("yqx_key_conversation_id", conversation.getContent());
                    intent.putExtra("yqx_key_conversation_title", conversation.getId());
                    intent.putExtra("yqx_key_conversation_identifer", conversation.getAvatar());
                    // Every conversation opened from this list is marked C2C, matching the
                    // C2C-only source used in refreshConversations.
                    intent.putExtra("yqx_key_conversation_type", YIMConversationType.C2C);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yqx_fragment_conversation_list;
    }

    public void registerListeners() {
        EventCenter.register(9000, (EventListener) this);
    }

    public void unregisterListeners() {
        EventCenter.unregister(9000, (EventListener) this);
    }

    private void refreshConversations() {
        List<Session> c2cConversations = ConversationListManager.getInstance().getC2CConversations();
        // The list is cleared first, so a null or empty result leaves no stale rows to click. The
        // adapter is then given an empty list as well.
        conversations.clear();
        if(c2cConversations != null && c2cConversations.size() > 0) {
            conversationAdapter.setConversations(c2cConversations);
            conversations.addAll(c2cConversations);
        } else {
            conversationAdapter.setConversations(new ArrayList<Session>());
        }
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Callbacks can arrive after the fragment is detached, and in that case the refresh is
        // skipped.
        if (!isAdded()) {
            return;
        }
        // The id is checked again even though registration is for 9000 only, so a null or foreign
        // event is ignored.
        if (null != event && event.id == 9000) {
            refreshConversations();
        }
    }

    @Override
    public void onMessagesLoaded(List<YIMMessage> messages) {
        // Same detachment guard as onEvent; the message list itself is not used, only the signal
        // to reload.
        if (!isAdded()) {
            return;
        }
        refreshConversations();
    }
}
