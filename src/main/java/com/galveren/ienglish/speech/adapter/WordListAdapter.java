/*
 * Backs a sticky-header word list grouped by unit id, showing one word per row. Each unit header
 * shows the unit name and a download button, visible only when the SDK reports the module as not
 * downloaded for bookCode. Section starts are computed once in the constructor from the word
 * order, so words of one unit must sit together and the list should stay fixed. A tap on the
 * header button passes that row's module id to WordsMenuActivity.instance.startDownload.
 */
package com.galveren.ienglish.speech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.activity.WordsMenuActivity;
import com.galveren.ienglish.speech.model.WordItem;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class WordListAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private ArrayList<WordItem> words;
    private Context context;
    private LayoutInflater inflater;
    private int[] sectionStarts;
    private String[] sectionNames;
    private String bookCode;
    public WordListAdapter(Context context, ArrayList<WordItem> words, String bookcode) {
        this.context = context;
        this.words = words;
        inflater = LayoutInflater.from(context);
        // The section arrays are built before bookCode is assigned; building them reads only the
        // word list.
        sectionStarts = buildSectionStarts();
        sectionNames = buildSectionNames();
        this.bookCode = bookcode;
    }

    /**
     * 获取列表项的总个数
     */
    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 获取列表项布局
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WordItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ienglish_lv_word, null);
            holder = new WordItemHolder();
            holder.wordText = (TextView) convertView
                    .findViewById(R.id.tvWord);

            convertView.setTag(holder);
        } else {
            holder = (WordItemHolder) convertView.getTag();
        }
        holder.wordText.setTag(position);
        holder.wordText.setText(words.get(position).getWord());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An empty list maps every index to 0. Other indexes are clamped into range, e.g. 7 with
        // three sections returns the start of section 2.
        if (sectionStarts.length == 0) {
            return 0;
        }
        if (sectionIndex >= sectionStarts.length) {
            sectionIndex = sectionStarts.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return sectionStarts[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        // A linear scan for the first start past position, e.g. starts [0,4] and position 4 finish
        // the loop and return the last section, 1.
        for (int i = 0; i < sectionStarts.length; i++) {
            if (position < sectionStarts[i]) {
                return i - 1;
            }
        }
        return sectionStarts.length - 1;
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        SectionHeaderHolder holder;
        if (convertView == null) {
            holder = new SectionHeaderHolder();
            convertView = inflater
                    .inflate(R.layout.ienglish_layout_header, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvTypeName);
            holder.downloadButton = (ImageView) convertView.findViewById(R.id.ivDownload);

            convertView.setTag(holder);
        } else {
            holder = (SectionHeaderHolder) convertView.getTag();
        }

        holder.titleText.setText(words.get(position).getUnitName() + " " + words.get(position).getUnitTitle());

        //获取到holder中的downloadButton并设置了按钮的触点
        holder.downloadButton.setTag(position);
        // Visibility is recomputed on every bind, so a finished download hides the button once the
        // header is drawn again.
        holder.downloadButton
                .setVisibility(!SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(context,bookCode, words.get(position).getModuleId()) ? ImageView.VISIBLE
                        : ImageView.GONE);// 是否下载了
        // A fresh listener on each bind captures this header's position.
        // WordsMenuActivity.instance must be set when the button is tapped.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordsMenuActivity.instance.startDownload(words.get(position).getModuleId());
            }
        });
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Unit id is the header id; consecutive rows with equal ids share one header.
        return words.get(position).getUnitId();
    }

    // 构建分组的索引起始位置
    private int[] buildSectionStarts() {

        ArrayList<Integer> positions = new ArrayList<>();
        // Starting from -1 makes row 0 open the first section unless its unit id is -1; each later
        // change of unit id opens a new section.
        int prevId = -1;
        for (int i = 0; i < words.size(); ++i) {
            if (words.get(i).getUnitId() != prevId) {
                prevId = words.get(i).getUnitId();
                positions.add(i);
            }
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < positions.size(); ++i) {
            result[i] = positions.get(i);
        }
        return result;
    }

    // 构建分组的索引名称
    private String[] buildSectionNames() {
        String[] result = new String[sectionStarts.length];
        for (int i = 0; i < sectionStarts.length; ++i) {
            result[i] = words.get(i).getModuleId();
        }
        return result;
    }

    /**
     * 定义类的变量，用于将布局以及布局中控件作为子控件
     */
    private static class WordItemHolder {
        TextView wordText;

    }

    private static class SectionHeaderHolder {
        TextView titleText;
        ImageView downloadButton;
    }
}
