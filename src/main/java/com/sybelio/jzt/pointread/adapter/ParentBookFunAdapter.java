/*
 * Binds the book-detail function items to rows that show an icon, an optional expiry date and a
 * purchase-status badge. The icon source depends on bookType: for "waiyan" a local resource is
 * used, and otherwise an image is loaded from a URL with a default placeholder. The status string
 * decides which badge is shown, and "free" uses a separate badge view. A row's visibility is reset
 * on every bind because views are recycled.
 */
package com.sybelio.jzt.pointread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfoItem;
import com.sybelio.jzt.pointread.down.ParentBookItemLinearLayout;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书本详情实体items
 */

public class ParentBookFunAdapter extends BaseAdapter {

    private List<ParentBookDetailFunInfoItem> itemList = new ArrayList<ParentBookDetailFunInfoItem>();
    private Context context = null;
    /**
     * Read on every getView, so it should be set before the list is shown or refreshed.
     */
    private String bookType = "";

    public ParentBookFunAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return (itemList == null ? 0 : itemList.size());
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunItemHolder holder = null;
        if (convertView == null) {
            holder = new FunItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_book_detail_fun_item, null);
            holder.icon = (AutoDownloadImgView) convertView.findViewById(R.id.parent_book_fun_item_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.parent_book_detail_item_name);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.parent_book_detail_fun_item_status);
            holder.freeStatusImage = (ImageView) convertView.findViewById(R.id.parent_book_detail_fun_item_status_free);

            convertView.setTag(holder);
        } else {
            holder = (FunItemHolder) convertView.getTag();
        }

        ParentBookDetailFunInfoItem item = itemList.get(position);
        // The free badge is hidden on every bind, so a recycled row that showed "free" does not
        // keep it. Only the "free" branch turns it back on.
        holder.freeStatusImage.setVisibility(View.GONE);
        if (item != null) {
            // "waiyan" items pass an empty URL and use item.imageResource as the placeholder
            // image. All other types load img_url with the default function drawable as the
            // placeholder.
            if (!StringUtils.isEmpty(bookType) && StringUtils.equals(bookType, "waiyan")) {
                holder.icon.setImageWithPlaceholder("", item.imageResource);
            } else {
                holder.icon.setImageWithPlaceholder(item.img_url, R.drawable.parent_book_fun_item_default);
            }
            // The name text only shows the "截止日期:" prefix followed by the expiry date. Without a
            // date the whole view is gone.
            if (!StringUtils.isEmpty(item.expire_date)) {
                holder.nameText.setText("截止日期:" + item.expire_date);
                holder.nameText.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setVisibility(View.GONE);
            }

            // The badge is made visible first, then hidden again by the branches that do not use
            // it.
            holder.statusImage.setVisibility(View.VISIBLE);
            // "not_purchased" shows the not-bought drawable, and "purchased" shows the bought
            // drawable. "free" hides this badge and shows the separate free badge. Any other value
            // hides the badge.
            if (!StringUtils.isEmpty(item.status)) {
                if (item.status.equals("not_purchased")) {
                    holder.statusImage.setImageResource(R.drawable.parent_book_fun_status_no_buy);
                } else if (item.status.equals("purchased")) {
                    holder.statusImage.setImageResource(R.drawable.parent_book_fun_status_head_buy);
                } else if (item.status.equals("free")) {
                    holder.statusImage.setVisibility(View.INVISIBLE);
                    holder.freeStatusImage.setVisibility(View.VISIBLE);
                    holder.freeStatusImage.setImageResource(R.drawable.parent_book_fun_status_fress);
                } else {
                    holder.statusImage.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no status, neither badge is shown. INVISIBLE still keeps their layout
                // space.
                holder.freeStatusImage.setVisibility(View.INVISIBLE);
                holder.statusImage.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Does not notify, so the caller refreshes the list after replacing it.
     */
    public void setItemList(List<ParentBookDetailFunInfoItem> itemList) {
        this.itemList = itemList;
    }

    public List<ParentBookDetailFunInfoItem> getItemList() {
        return itemList;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    private class FunItemHolder {

        AutoDownloadImgView icon;
        TextView nameText;
        ParentBookItemLinearLayout itemLayout;
        ImageView statusImage;
        ImageView freeStatusImage;
    }
}
