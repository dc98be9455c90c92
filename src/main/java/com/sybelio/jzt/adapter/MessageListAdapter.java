/*
 * Shows a chat-style message list in which each message is drawn by one of two row views. A
 * message whose sender id matches the uid read from preferences at construction gets a
 * MessageMeReply; every other message gets a MessageOtherReply. Messages live in a map keyed by
 * string, and a list position is the index in the map's iteration order. getView picks the row
 * type through getItemViewType, reuses the holder for that type, and shows a message's time only
 * when it comes at least five minutes after the message before it.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ParentMessageListData.ParentMessageItem;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.view.MessageMeReply;
import com.sybelio.jzt.view.MessageOtherReply;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessageListAdapter extends BaseAdapter {

    private static final int TYPE_ME = 0;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_SYSTEM = 2;
    
    /**
     * 5 * 60 * 1000 = 300000 ms, the gap after which a message's time label is shown.
     */
    private static final long TIME_GAP_MS = 5 * 60 * 1000;
    
    private Context context = null;
    /**
     * A LinkedHashMap keeps insertion order, so positions follow the order in which messages were
     * added. Putting a key that is already present replaces its value but keeps its position.
     */
    private Map<String, ParentMessageItem> messages = new LinkedHashMap<String, ParentMessageItem>();
    
    private String myUid = "";

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public MessageListAdapter(Context context) {
        this.context = context;
        // Read once here, so getItemViewType compares against the uid as it was when the adapter
        // was built.
        myUid = PreferenceUtils.getString("17Parent", "uid", "");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (messages == null || messages.size() == 0) {
            return convertView;
        }
        
        ParentMessageItem message = getMessage(position);
        
        final int type = getItemViewType(position);
        boolean isTiming = false;
        // The first message never shows a time, because isTiming stays false at position 0.
        // Timestamps are strings parsed with Long.valueOf, which throws NumberFormatException on
        // non-numeric text.
        if (position > 0) {
            ParentMessageItem thisMessage = getMessage(position);
            ParentMessageItem previousMessage = getMessage(position - 1);
            isTiming = isTimeGapExceeded(Long.valueOf(thisMessage.getTimestamp()), Long.valueOf(previousMessage.getTimestamp()));
        }
        
        switch (type) {
                
            case TYPE_ME:
                MeViewHolder  meViewHolder = null;
                // The list only hands back a convertView that was created for the same view type,
                // so the tag can be cast to the matching holder.
                if (null == convertView) {
                	meViewHolder = new MeViewHolder();
                	convertView = LayoutInflater.from(context).inflate(R.layout.message_item_me, null);
                	meViewHolder.view = (MessageMeReply) convertView;
					convertView.setTag(meViewHolder);
                } else {
                    meViewHolder = (MeViewHolder) convertView.getTag();
                }
                meViewHolder.view.setContent(message.getContent(),message.getUserUrl());
                if (isTiming) {
                    String time = DateFormatter.formatTime(Long.valueOf(message.getTimestamp()));
                    meViewHolder.view.setTime(time);
                } else {
                	// An empty time is set so that a reused row does not keep the label of an
                	// earlier message.
                	meViewHolder.view.setTime("");
                }
                break;

            case TYPE_OTHER:
                OtherViewHolder otherViewHolder = null;
                if (null == convertView) {
                	otherViewHolder = new OtherViewHolder();
                	convertView = LayoutInflater.from(context).inflate(R.layout.message_item_other, null);
                	otherViewHolder.view = (MessageOtherReply) convertView;
					convertView.setTag(otherViewHolder);
                } else {
                    otherViewHolder = (OtherViewHolder) convertView.getTag();
                }
                otherViewHolder.view.setContent(message.getContent(),message.getUserUrl(), message.getUserName(), true);
                if (isTiming) {
                    String time = DateFormatter.formatTime(Long.valueOf(message.getTimestamp()));
                    otherViewHolder.view.setTime(time);
                } else {
                	otherViewHolder.view.setTime("");
                }
                break;
                
            default:
            	break;
        }
        return convertView;
    }
    
    @Override
    public int getItemViewType(int position) {
    	String userId = getMessage(position).getUserId();
        // An empty sender id always counts as another user's, even when the stored uid is also
        // empty.
        if(!StringUtils.isEmpty(userId) && userId.equals(myUid)){
        	return TYPE_ME;
        } else {
            return TYPE_OTHER;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Returns 2, matching the two values TYPE_ME and TYPE_OTHER that getItemViewType can
        // return; TYPE_SYSTEM is used only as this count.
        return TYPE_SYSTEM;
    }
    
    public ParentMessageItem getMessage(int position) {
     // Copies all values into an array on every call, so each lookup takes time in proportion to
     // the map size. A position outside the map throws ArrayIndexOutOfBoundsException.
     Object[] objs = messages.values().toArray();
        return (ParentMessageItem)objs[position];
    }
    public Map<String, ParentMessageItem> getMessages() {
        return messages;
    }

    public void setMessages(Map<String, ParentMessageItem> messages) {
        this.messages = messages;
    }

    public void addMessages(Map<String, ParentMessageItem> messages) {
        this.messages.putAll(messages);
    }
    
    private boolean isTimeGapExceeded(long current, long previous) {
        // Example: a previous time of 1000000 and a current time of 1300000 give a gap of 300000,
        // equal to the limit, so the time is shown. A current time earlier than the previous one
        // gives a negative gap and no time.
        return (current - previous) >= TIME_GAP_MS;
    }
    
    public class MeViewHolder {
    	MessageMeReply view;
    }
    
    public class OtherViewHolder {
    	MessageOtherReply view;
    }
}
