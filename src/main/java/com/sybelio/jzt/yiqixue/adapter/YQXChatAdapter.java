/*
 * Holds the list of chat messages and picks a row layout for each one: received messages get the
 * accept holder and the user's own get the send holder. Every holder receives the same listener,
 * handler, context and profileMap, so all rows share the image map and one main Handler.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sybelio.jzt.yiqixue.chat.MessageActionListener;
import com.sybelio.jzt.yiqixue.media.ScaledImage;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天内容 Adapter
 */
public class YQXChatAdapter extends RecyclerArrayAdapter<YIMMessage> {

    private MessageActionListener listener;

    /**
     * One map shared by all holders this adapter creates.
     */
    Map<String, ScaledImage> profileMap = new HashMap<>();

    public Context context;
    public Handler handler;

    public YQXChatAdapter(Context context) {
        super(context);
        this.context = context;
        // The no-argument Handler binds to the looper of the constructing thread, so the adapter
        // must be built on a thread that has one.
        handler = new Handler();
    }

    /**
     * Only types 1 and 2 produce a holder, and any other viewType returns null. The types match getViewType:
     * 1 for received messages and 2 for the user's own.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder yqxChatViewHolder = null;
        switch (viewType) {
            case 1:
                yqxChatViewHolder = new YQXChatAcceptViewHolder(parent, listener, handler, context, profileMap);
                break;
            case 2:
                yqxChatViewHolder = new YQXChatSendViewHolder(parent, listener, handler, context, profileMap);
                break;
        }
        return yqxChatViewHolder;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    @Override
    public int getViewType(int position) {
        int sendType;
        // The position indexes directly into the adapter's data list.
        if (getAllData().get(position).isSelf()) {
            sendType = 2;
        } else {
            sendType = 1;
        }
        return sendType;
    }

    /**
     * Holders copy the listener when they are created, so it must be set before any rows are
     * created. Holders that already exist keep the old reference.
     */
    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

}
