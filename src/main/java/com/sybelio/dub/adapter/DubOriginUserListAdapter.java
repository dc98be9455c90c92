/*
 * Shows users from dubbing history entries, one row per DubbingInfo.HistoryItem, with the
 * student's name and avatar. getView inflates a row only when no recycled view is given. It then
 * attaches a ViewHolder whose constructor binds the two child views through ButterKnife, and later
 * calls reuse that holder through the view's tag.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.dub.R;
import com.sybelio.dub.model.DubbingInfo;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.ArrayList;
import java.util.List;

public class DubOriginUserListAdapter extends BaseAdapter {

    private Context context;

    private List<DubbingInfo.HistoryItem> userList = new ArrayList<>();

    /**
     * The given list replaces the empty default and is kept by reference, so it must not be null,
     * because getCount calls size() on it.
     */
    public DubOriginUserListAdapter(Context context, List<DubbingInfo.HistoryItem> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public int getCount() {
        return userList.size();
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
        DubbingInfo.HistoryItem user = userList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dubing_origin_video_item_user_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries the ViewHolder set on it when it was inflated above.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mtvUserName.setText(user.studentName);
        // The drawable id is passed as the placeholder for the avatar URL.
        holder.mivUserImg.setImageWithPlaceholder(user.avatarUrl, R.drawable.dubing_category_default_icon);
        return convertView;
    }

    /**
     * Returns the same list the adapter renders, not a copy.
     */
    public List<DubbingInfo.HistoryItem> getUserList() {
        return userList;
    }

    /**
     * The holder's fields are package-visible, so the binding class in the same package can assign
     * and clear them.
     */
    public class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.dubing_origin_item_user_img)
        AutoDownloadImgView mivUserImg;

        @BindView(R.id.dubing_origin_item_user_name)
        TextView mtvUserName;

    }
}
