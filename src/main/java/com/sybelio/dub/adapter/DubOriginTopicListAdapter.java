package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.dub.R;

import java.util.List;

/**
 * 原视频的话题列表，每项一行文字
 */
public class DubOriginTopicListAdapter extends BaseAdapter {

    private Context context;

    private List<String> topicList;

    public DubOriginTopicListAdapter(Context context, List<String> topicList) {
        this.context = context;
        this.topicList = topicList;
    }

    @Override
    public int getCount() {
        return topicList == null ? 0 : topicList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dubing_origin_video_item_topic_view, parent, false);
        }
        TextView topicText = (TextView) convertView.findViewById(R.id.dubing_origin_topic_item_text);
        topicText.setText(topicList.get(position));
        return convertView;
    }
}
