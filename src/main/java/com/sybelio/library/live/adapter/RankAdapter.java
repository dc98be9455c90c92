/*
 * Fills ranking list rows from LiveRecord items through a recycled view holder. The record's type
 * field is shown as the rank number and picks its color, endTime is shown as the name and
 * beginTime as the count. displayMode, fixed at construction, chooses the count color and whether
 * the star icon shows. Records whose provider matches the session's assistant are then recolored
 * and get a visible divider.
 */
package com.sybelio.library.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.adapter.BaseListAdapter;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.model.LiveRecord;
import com.sybelio.utils.StringUtils;

public class RankAdapter extends BaseListAdapter {
    private class RankViewHolder {
        public TextView rankNum;

        public TextView nameView;

        public TextView beanCount;

        public ImageView starIcon;

        public View divider;
    }

    /**
     * These are compile-time constants, which lets them serve as case labels in the switch below.
     */
    private final int rankFirst = 1;

    private final int rankSecond = 2;

    private final int rankThird = 3;

    private Context context;

    /**
     * Only 0 and 1 are handled; with any other value, the count text, count color and star
     * visibility of a recycled row are not rewritten.
     */
    private int displayMode = 0;

    public RankAdapter(Context context, int displayMode) {
        this.context = context;
        this.displayMode = displayMode;
    }

    @Override
    protected View getItemView(final int position, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            RankViewHolder holder = new RankViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.rank_item_layout, null, false);
            holder.rankNum = (TextView) convertView.findViewById(R.id.live_rank_num);
            holder.nameView = (TextView) convertView.findViewById(R.id.live_rank_name);
            holder.starIcon = (ImageView) convertView.findViewById(R.id.iv_star);
            holder.beanCount = (TextView) convertView.findViewById(R.id.live_rank_bean);
            holder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        }
        RankViewHolder holder = (RankViewHolder) convertView.getTag();
        final LiveRecord liveRecord = (LiveRecord) getItem(position);

        // A null item leaves the row as it was, so a recycled view keeps its previous contents.
        if (liveRecord != null) {
            // Ranks 1 to 3 get yellow numbers and every other value gets white; for example, type
            // 2 is yellow and type 7 is white.
            switch (liveRecord.type) {
                case rankFirst:
                case rankSecond:
                case rankThird:
                    holder.rankNum.setTextColor(context.getResources().getColor(R.color.text_color_yellow));
                    break;
                default:
                    holder.rankNum.setTextColor(context.getResources().getColor(R.color.live_color_white));
                    break;
            }

            // A type of -99 blanks the rank text, after the switch has already colored it white;
            // any other type is shown as its decimal value, such as "12".
            if (liveRecord.type == -99) {
                holder.rankNum.setText("");
            } else {
                holder.rankNum.setText("" + liveRecord.type);
            }

            holder.nameView.setText(liveRecord.endTime);
            if (displayMode == 0) {
                holder.beanCount.setTextColor(context.getResources().getColor(R.color.text_color_yellow));
                holder.beanCount.setText("" + liveRecord.beginTime);
                holder.starIcon.setVisibility(View.VISIBLE);
            } else if (displayMode == 1) {
                holder.beanCount.setTextColor(context.getResources().getColor(R.color.live_color_white));
                holder.beanCount.setText("" + liveRecord.beginTime + "");
                holder.starIcon.setVisibility(View.INVISIBLE);
            }

            // entries from the session's assistant are highlighted
            if (StringUtils.equals(liveRecord.provider, LiveSession.assistantPass)) {
                holder.rankNum.setTextColor(context.getResources().getColor(R.color.text_color_yellow));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_yellow));
                holder.beanCount.setTextColor(context.getResources().getColor(R.color.text_color_yellow));
                
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.live_color_white));
                holder.divider.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }
}
