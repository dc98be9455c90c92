/*
 * Lists the user's dubbing voice recordings in either a browse mode or a select-for-deletion mode.
 * getView binds each row to its DubbingHistoryItem together with the category, the mode flag and
 * the shared selectedVoices list, then attaches click handlers for the delete toggle, the publish
 * button and the whole row. The adapter itself only clears selectedVoices, and it reports that
 * list's size to the listener after each toggle.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.dub.R;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.model.DubbingHistoryItem;
import com.sybelio.dub.view.DubingVoiceListItemView;
import com.sybelio.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DubingVoiceListAdapter extends BaseAdapter {

    private Context context;

    private String category;

    private VoiceActionListener actionListener;
    private List<DubbingHistoryItem> voices = new ArrayList<>();
    private List<DubbingHistoryItem> selectedVoices = new ArrayList<>();

    private boolean selectMode = false;

    public DubingVoiceListAdapter(Context context, String category) {
        this.context = context;
        this.category = category;
    }

    /**
     * Loading new data also leaves select mode and clears the selection, so no selection carries
     * over from the previous list.
     */
    public void setVoices(List<DubbingHistoryItem> list) {
        voices.clear();
        selectedVoices.clear();
        selectMode = false;
        if (list != null && list.size() > 0) {
            voices.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Switching mode in either direction discards the current selection and redraws every row.
     */
    public void setSelectMode(boolean mode) {
        this.selectMode = mode;
        this.selectedVoices.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list that rows are bound with, not a copy.
     */
    public List<DubbingHistoryItem> getSelectedVoices() {
        return selectedVoices;
    }

    @Override
    public int getCount() {
        return voices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoiceViewHolder holder;
        if (convertView == null) {
            holder = new VoiceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dubing_voice_list_item_view, null);
            holder.itemView = (DubingVoiceListItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (VoiceViewHolder) convertView.getTag();
        }

        DubbingHistoryItem item = voices.get(position);
        holder.itemView.bindData(item, category, selectMode, selectedVoices);

        //绑定点击事件
        bindItemClicks(holder.itemView, position);

        return convertView;
    }


    private void bindItemClicks(final DubingVoiceListItemView itemView, final int position) {
        if (itemView != null) {

            itemView.mbtnDelSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This toggle runs in either mode, then reports the new selection size.
                    boolean isSelect = itemView.isDeleteSelected();
                    itemView.setDeleteSelected(!isSelect);

                    if (actionListener != null) {
                        actionListener.onSelectionChanged(getSelectedVoices().size());
                    }
                }
            });

            itemView.mbtnPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onPublishClicked(position);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In select mode, tapping the row acts like the delete toggle.
                    if (selectMode) {
                        boolean isSelect = itemView.isDeleteSelected();
                        itemView.setDeleteSelected(!isSelect);

                        if (actionListener != null) {
                            actionListener.onSelectionChanged(getSelectedVoices().size());
                        }
                    } else {
                        // The bounds check skips a position captured before the list shrank.
                        if (position < voices.size()) {
                            // Only synthesised recordings open the detail screen with the current
                            // user's id; others show a toast.
                            if (voices.get(position).isSynthesise()) {
                                String historyId = voices.get(position).getHistoryId();
                                String userId = AccountManager.getInstance().getUserId();
                                DubNavigator.openVoiceDetail(context, historyId, userId, true);
                            } else {
                                ToastUtils.createCustomToast(context.getString(R.string.dubing_is_synthesise_text_tip)).show();
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * With no listener set, clicks still toggle the selection, but nothing is reported.
     */
    public void setActionListener(VoiceActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks from row clicks: onSelectionChanged receives the selection size after each toggle,
     * and onPublishClicked receives the row's position.
     */
    public interface VoiceActionListener {

        public void onSelectionChanged(int count);

        public void onPublishClicked(int position);

    }

    public class VoiceViewHolder {

        DubingVoiceListItemView itemView;

    }


}
