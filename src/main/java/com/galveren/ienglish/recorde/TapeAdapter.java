package com.galveren.ienglish.recorde;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galveren.ienglish.recorde.module.TapeEntry;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The tape list: one row per recording under its unit's header; the chosen row and the one
 * playing are marked.
 */
public class TapeAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final Context context;
    private final List<TapeEntry> modules;
    private List<Boolean> selectedFlags;
    private List<Boolean> playingStates;
    private final String bookId;

    public TapeAdapter(Context context, List<TapeEntry> modules, List<Boolean> selectedFlags, List<Boolean> playingStates, String bookId) {
        this.context = context;
        this.modules = modules;
        this.selectedFlags = selectedFlags;
        this.playingStates = playingStates;
        this.bookId = bookId;
    }

    public void setSelectedFlags(List<Boolean> selectedFlags) {
        this.selectedFlags = selectedFlags;
    }

    public void setPlayingStates(List<Boolean> playingStates) {
        this.playingStates = playingStates;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static boolean flag(List<Boolean> flags, int position) {
        return flags != null && position < flags.size() && Boolean.TRUE.equals(flags.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(40, 24, 24, 24);
        row.setTextSize(15);
        TapeEntry entry = modules.get(position);
        row.setText((flag(playingStates, position) ? "▶ " : "") + entry.displayName());
        row.setTextColor(flag(selectedFlags, position) ? Color.parseColor("#FF9800") : Color.parseColor("#222222"));
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        header.setPadding(24, 12, 24, 12);
        header.setBackgroundColor(Color.parseColor("#EEEEEE"));
        header.setTextColor(Color.parseColor("#222222"));
        header.setText(modules.get(position).getAliasName());
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        String alias = modules.get(position).getAliasName();
        return alias == null ? 0 : alias.hashCode();
    }
}
