/*
 * Lists English reading recordings, showing each one's book name, unit name, date and like count
 * in a recycled row. setVoiceInfos copies the given items into the adapter's own list and redraws,
 * so later additions to or removals from the caller's list do not show up.
 */
package com.sybelio.jzt.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.bean.ParentReciteEnglishVoiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 英语朗读录音列表适配器
 */
public class EnglishVoiceAdapter extends BaseAdapter {

    private Context context;
    private List<ParentReciteEnglishVoiceInfo> voiceInfos = new ArrayList<ParentReciteEnglishVoiceInfo>();

    public EnglishVoiceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return voiceInfos.size();
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed here: every position gives null, and getItemId gives 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setVoiceInfos(List<ParentReciteEnglishVoiceInfo> voiceInfos) {
        // Clearing first means a null or empty argument leaves the list empty.
        this.voiceInfos.clear();
        if (voiceInfos != null && voiceInfos.size() > 0) {
            this.voiceInfos.addAll(voiceInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The list view asks only for indexes below getCount, so this lookup stays within the
        // list.
        ParentReciteEnglishVoiceInfo englishVoiceInfo = voiceInfos.get(i);

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.parent_recite_english_voice_list_item_layout, null, false);
            EnglishVoiceViewHolder holder = new EnglishVoiceViewHolder();

            holder.bookNameView = (TextView) view.findViewById(R.id.parent_recite_book_name);
            holder.unitNameView = (TextView) view.findViewById(R.id.parent_recite_unit_name);
            holder.timeView = (TextView) view.findViewById(R.id.parent_recite_time);
            holder.likeCountView = (TextView) view.findViewById(R.id.parent_recite_lick_count);

            // The holder is kept on the row's tag, so the lookup below works for both new and
            // recycled rows.
            view.setTag(holder);
        }

        EnglishVoiceViewHolder holder = (EnglishVoiceViewHolder) view.getTag();

        // A null entry leaves the recycled row showing its earlier text.
        if (englishVoiceInfo != null) {
            holder.bookNameView.setText(englishVoiceInfo.getBook_name());
            holder.unitNameView.setText(englishVoiceInfo.getUnit_name());
            holder.likeCountView.setText(englishVoiceInfo.getLike_count());
            holder.timeView.setText(englishVoiceInfo.getDate());
        }

        return view;
    }

    private class EnglishVoiceViewHolder{

        TextView bookNameView;
        TextView unitNameView;
        TextView timeView;
        TextView likeCountView;
    }

}
