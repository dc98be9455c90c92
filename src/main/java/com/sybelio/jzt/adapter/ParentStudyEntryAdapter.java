/*
 * Fills a grid of study entries, each with an icon, a name, a label and an optional tag image.
 * setEntries copies the data into a list the adapter owns and notifies. While the parent is a
 * FixGridView in its measuring pass, getView binds no content and returns the row as inflated or
 * recycled. Otherwise it sizes the icon from the screen width. It then paints loading
 * placeholders, or loads the real icon and sets the tag.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.view.FixGridView;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentStudyEntryAdapter extends BaseAdapter {

    private Context context;
    private List<ParentMyStudyEntryInfo> entries = new ArrayList<ParentMyStudyEntryInfo>();
    /**
     * Read once in the constructor, so the icon size does not follow later rotation or window
     * changes.
     */
    private int screenWidth;

    public ParentStudyEntryAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth();
    }

    public void setEntries(List<ParentMyStudyEntryInfo> entries) {
        this.entries.clear();
        if (entries != null && entries.size() > 0) {
            this.entries.addAll(entries);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the entry object itself, and getItemId is simply the position.
        return getEntry(position);
    }

    public ParentMyStudyEntryInfo getEntry(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched before the holder setup; an out-of-range position throws here.
        ParentMyStudyEntryInfo entryInfo = entries.get(position);

        ParentStudyEntryViewHolder mHolder = null;
        View currentView = convertView;
        if (currentView == null) {
            currentView = LayoutInflater.from(context).inflate(R.layout.parent_main_my_select_grid_item_view, null, false);
            mHolder = new ParentStudyEntryViewHolder();
            mHolder.icon = (AutoDownloadImgView) currentView.findViewById(R.id.parent_main_my_select_image);
            mHolder.nameText = (TextView) currentView.findViewById(R.id.parent_main_my_select_name);
            mHolder.labelText = (TextView) currentView.findViewById(R.id.parent_main_my_select_label);
            mHolder.tagImage = (ImageView) currentView.findViewById(R.id.parent_main_my_select_tag);
            currentView.setTag(mHolder);
        } else {
            mHolder = (ParentStudyEntryViewHolder) currentView.getTag();
        }

        // Binding runs when the parent is not a FixGridView, or is one that is not measuring; a
        // null entry leaves the row unbound.
        if (entryInfo != null && ((parent instanceof FixGridView && !((FixGridView)parent).isMeasuring()) || !(parent instanceof FixGridView))) {
            mHolder.nameText.setText(entryInfo.getName());
            mHolder.labelText.setText(entryInfo.getLabel());
            ViewGroup.LayoutParams layoutParams = mHolder.icon.getLayoutParams();
            // Scales a width of 105 out of 750 layout units to the real screen with integer
            // division. A 1080-pixel screen gives 1080*105/750 = 151, and the height is set equal
            // so the icon stays square.
            layoutParams.width = screenWidth * 105 / 750;
            layoutParams.height = layoutParams.width;
            mHolder.icon.setLayoutParams(layoutParams);
            // The default image is set first so loading entries and recycled rows never keep an
            // earlier icon; real entries replace it below.
            mHolder.icon.setImageResource(R.drawable.parent_grow_select_img_default);
            // Entries of data type "type_loading" get a line-colour background on both text views
            // and no icon download.
            if ("type_loading".equals(entryInfo.getData_type())) {
              mHolder.nameText.setBackgroundColor(context.getResources().getColor(R.color.parent_common_line_color_EE));
              mHolder.labelText.setBackgroundColor(context.getResources().getColor(R.color.parent_common_line_color_EE));
            } else {
                // Non-loading entries reset the backgrounds to transparent, so a recycled row
                // loses the loading shade.
                mHolder.nameText.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                mHolder.labelText.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                // Only the exact tag "fresh" shows the tag image; every other tag hides it.
                if (StringUtils.isEqual(entryInfo.getTag(), "fresh")) {
                    mHolder.tagImage.setVisibility(View.VISIBLE);
                } else {
                    mHolder.tagImage.setVisibility(View.GONE);
                }
                mHolder.icon.setImageWithPlaceholder(entryInfo.getIcon_url(),
                        R.drawable.parent_grow_select_img_default);
            }
        }

        return currentView;
    }

    public static class ParentStudyEntryViewHolder {
        AutoDownloadImgView icon;
        TextView nameText;
        TextView labelText;
        ImageView tagImage;
    }
}
