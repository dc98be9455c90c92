/*
 * Renders channel cards for a two-column list from CategoryItem data. setChannels copies the list
 * and refreshes. getView reuses a ButterKnife-bound holder, sizes the card background from the
 * screen width, fits the cover inside that background with fixed dp insets, and fills in the name
 * and count. A new-item badge appears when the channel's dubbing count is higher than a count
 * stored in preferences under a key built from the current user id and the channel id.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.dub.R;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.model.CategoryItem;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DubingChannelListAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryItem> channels = new ArrayList<>();

    public DubingChannelListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the contents, so a null or empty list clears the adapter.
     */
    public void setChannels(List<CategoryItem> list) {
        channels.clear();
        if (list != null && list.size() > 0) {
            channels.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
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
        ViewHolder holder;
        CategoryItem item = channels.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dubing_channel_list_item_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The screen width minus StringUtils.dip2px(55) is split between two columns: if
        // dip2px(55) returns 165 on a 1080px screen, each card is (1080 - 165) / 2 = 457px wide.
        int width = (ScreenUtils.getScreenWidth() - StringUtils.dip2px(15 + 20 + 20)) / 2;
        ViewGroup.LayoutParams lp = holder.mivChannelItemBg.getLayoutParams();

        lp.width = width;
        // Height follows a 320:428 width-to-height ratio in integer math; for width 457 it is 457
        // * 428 / 320 = 611, truncated from 611.24.
        lp.height = width * 428 / 320;
        holder.mivChannelItemBg.setLayoutParams(lp);

        float bWidth = 4.5f;
        float bHeight = 12f;
        float mLeft = 2.5f;
        float mTop = 1;
        float mRight = 2.0f;
        float mBottom = 11f;

        // The cover is 4.5dp narrower and 12dp shorter than the background, matching the left plus
        // right margins (2.5 + 2) and the top plus bottom margins (1 + 11). The image's parent
        // must be a RelativeLayout for these params and the centering rule to apply.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(lp.width - StringUtils.dip2px(bWidth), lp.height - StringUtils.dip2px(bHeight));
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.setMargins(StringUtils.dip2px(mLeft), StringUtils.dip2px(mTop), StringUtils.dip2px(mRight), StringUtils.dip2px(mBottom));
        holder.mivChannelImg.setLayoutParams(rlp);

        holder.mtvChannelName.setText(item.getCategoryName());

        holder.mivChannelImg.setImageWithPlaceholder(item.getCategoryCoverImg(), R.drawable.dubing_channel_item_default_img);

        // Only items of type "type_data" format the count through a string resource; other types
        // pass getCategoryUserCount straight to setText.
        if (StringUtils.isStringEquals("type_data", item.getType())) {
            holder.mtvChannelCount.setText(context.getString(R.string.dubing_channel_item_count_text, item.getCategoryUserCount()));
        } else {
            holder.mtvChannelCount.setText(item.getCategoryUserCount());
        }

        // The stored count defaults to 0, so a channel with no saved entry for this user shows the
        // badge as soon as its dubbing count is above zero.
        int lastCount = PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_channel_new_count_" + AccountManager.getInstance().getUserId() + "_" + item.getCategoryId(), 0);
        if (lastCount < item.getCategoryDubbingCount()) {
            holder.mivChannelNewIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mivChannelNewIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.dubing_channel_item_name)
        TextView mtvChannelName;
        @BindView(R.id.dubing_channel_item_count)
        TextView mtvChannelCount;
        @BindView(R.id.dubing_channel_item_img)
        AutoDownloadImgView mivChannelImg;
        @BindView(R.id.dubing_channel_item_bg)
        ImageView mivChannelItemBg;
        @BindView(R.id.dubing_channel_new_icon)
        ImageView mivChannelNewIcon;

    }
}
