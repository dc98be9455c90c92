package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.dub.model.DubbingInfo;

import java.util.List;

/**
 * 原视频的语法点列表：语法名和例句
 */
public class DubOriginGrammarListAdapter extends BaseAdapter {

    private Context context;

    private List<DubbingInfo.GrammarItem> grammarList;

    public DubOriginGrammarListAdapter(Context context, List<DubbingInfo.GrammarItem> grammarList) {
        this.context = context;
        this.grammarList = grammarList;
    }

    @Override
    public int getCount() {
        return grammarList == null ? 0 : grammarList.size();
    }

    @Override
    public Object getItem(int position) {
        return grammarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dubing_origin_video_item_grammar_view, parent, false);
        }
        DubbingInfo.GrammarItem item = grammarList.get(position);
        TextView grammarText = (TextView) convertView.findViewById(R.id.dubing_origin_grammar_item_text);
        grammarText.setText(item.grammarName + "\n" + item.grammarExample);
        return convertView;
    }
}
