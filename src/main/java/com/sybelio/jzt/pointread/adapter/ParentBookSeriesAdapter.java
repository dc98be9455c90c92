/*
 * Shows a list of book series in which each row has a title and a ListViewForScrollView of that
 * series' books. Each time an outer row is bound, a new inner ParentBookItemAdapter is created
 * over that series' book_list. The inner adapter binds cover, name, subject and level/term, and
 * sends taps on a book row to the outer adapter's itemClickListener. The inner class is not
 * static, so every nested list reads the same listener field at the moment of the tap.
 */
package com.sybelio.jzt.pointread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentBookItemInfo;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.pointread.bean.ParentBookSeriesInfo;
import com.sybelio.jzt.view.ListViewForScrollView;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentBookSeriesAdapter extends BaseAdapter {

    private List<ParentBookSeriesInfo> seriesList = new ArrayList<ParentBookSeriesInfo>();
    private Context context = null;

    // 选中状态
    private int selectedPosition = 0;
    public static final int DEFAULT_VIEW_TYPE = 1;

    /**
     * Shared by every nested book list and read when a tap happens, so setting it after the rows
     * exist still takes effect.
     */
    private OnBookItemClickListener itemClickListener;

    @Override
    public Object getItem(int position) {
        return getSeriesInfo(position);
    }

    public ParentBookSeriesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = seriesList.size();
        return count;
    }

    /**
     * Positions outside 0..getCount()-1 give null instead of throwing, and getItem and getView
     * rely on this.
     */
    public ParentBookSeriesInfo getSeriesInfo(int position) {
        ParentBookSeriesInfo seriesInfo = null;
        if (position >= 0 && position < getCount()) {
            seriesInfo = seriesList.get(position);
        }
        return seriesInfo;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only new views get a holder. The tag is then read back below for both new and recycled
        // views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_book_series_list_item, null, false);
            SeriesHolder holder = new SeriesHolder();
            holder.bookList = (ListViewForScrollView) convertView.findViewById(R.id.parent_book_list);
            holder.seriesName = ((TextView) convertView.findViewById(R.id.parent_book_category_text));
            convertView.setTag(holder);
        }

        SeriesHolder holder = (SeriesHolder) convertView.getTag();
        final ParentBookSeriesInfo seriesInfo = getSeriesInfo(position);
        if (seriesInfo != null) {
            holder.seriesName.setText(seriesInfo.series_name);

            // A new inner adapter is set on every bind, so a recycled row always shows the books
            // of the series now at this position.
            ParentBookItemAdapter itemAdapter = new ParentBookItemAdapter(context, seriesInfo.book_list);
            holder.bookList.setAdapter(itemAdapter);
        }

        return convertView;
    }

    /**
     * 系列信息
     * 
     */
    private class SeriesHolder {

        public TextView seriesName;
        public ListViewForScrollView bookList;
    }

    /**
     * Non-static so that its click handlers can reach the enclosing adapter's itemClickListener.
     */
    private class ParentBookItemAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;
        private List<ParentBookItemInfo> itemList;
        private int selectedPosition = -1;

        @Override
        public Object getItem(int position) {
            return getItemInfo(position);
        }

        public ParentBookItemAdapter(Context context, List<ParentBookItemInfo> itemList) {
            super();

            this.context = context;
            inflater = LayoutInflater.from(context);
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            int count = (itemList == null ? 0 : itemList.size());
            return count;
        }

        /**
         * Uses the same bounds check as getSeriesInfo: out-of-range positions give null.
         */
        public ParentBookItemInfo getItemInfo(int position) {
            ParentBookItemInfo itemInfo = null;
            if (position >= 0 && position < getCount()) {
                itemInfo = itemList.get(position);
            }

            return itemInfo;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ParentBookItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.parent_book_series_list_item_detail, null);
                holder = new ParentBookItemHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.parent_book_series_item_layout);
                holder.bookIcon = (AutoDownloadImgView) convertView.findViewById(R.id.book_icon);
                holder.subjectName = (TextView) convertView.findViewById(R.id.subject_name);
                holder.bookName = ((TextView) convertView.findViewById(R.id.parent_book_name));
                holder.clazzTerm = ((TextView) convertView.findViewById(R.id.parent_book_clazz_term));
                holder.fromText = (TextView) convertView.findViewById(R.id.parent_book_from);
                convertView.setTag(holder);
            } else {
                holder = (ParentBookItemHolder) convertView.getTag();
            }

            // The subject-name view is hidden on every row, and the subject is shown in clazzTerm
            // instead.
            holder.subjectName.setVisibility(View.GONE);

            if (position >= 0 && position < getCount()) {
                final ParentBookItemInfo info = getItemInfo(position);
                // With no cover URL, the theme drawable picked by the book's colour is shown
                // directly. Otherwise that drawable is the placeholder while the cover loads.
                if (StringUtils.isEmpty(info.getCover_url())) {
                    holder.bookIcon.setImageResource(CommonUtils.getThemeDrawableRes(info.getColor()));
                } else {
                    holder.bookIcon.setImageWithPlaceholder(info.getCover_url(),
                            CommonUtils.getThemeDrawableRes(info.getColor()));
                }
                // The listener is set again on every bind and captures this position's info, so a
                // recycled row reports the book it currently shows.
                holder.layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(info);
                        }
                    }
                });

                holder.bookName.setText(info.getBook_name());

                holder.clazzTerm.setText(info.getSubject_name());

                // set color
                String subject = info.getSubject();
                // The colour comes from the subject code, compared case-insensitively: "english"
                // and "chinese" have their own colours and anything else uses the main text
                // colour. An empty subject leaves the colour the view already had.
                if (!StringUtils.isEmpty(subject)) {
                    if (subject.toLowerCase().equals("english")) { // 英语
                        holder.clazzTerm.setTextColor(context.getResources().getColor(
                                R.color.parent_book_food_subject_english_color));
                    } else if (subject.toLowerCase().equals("chinese")) { // 语文
                        holder.clazzTerm.setTextColor(context.getResources().getColor(
                                R.color.parent_book_food_subject_chinese_color));
                    } else { // 其他
                        holder.clazzTerm.setTextColor(context.getResources().getColor(
                                R.color.parent_book_read_text_main_color));
                    }
                }
                // The level name and the term are joined with no separator.
                holder.fromText.setText(info.getClazz_level_name() + info.getTerm());
            }
            return convertView;
        }

        class ParentBookItemHolder {

            LinearLayout layout;
            AutoDownloadImgView bookIcon;
            TextView subjectName;
            public TextView bookName;
            public TextView clazzTerm;
            public TextView fromText;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }

    /**
     * Only stores the value and does not redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public List<ParentBookSeriesInfo> getSeriesList() {
        return seriesList;
    }

    /**
     * Only stores the list. The caller must call notifyDataSetChanged to show it.
     */
    public void setSeriesList(List<ParentBookSeriesInfo> seriesList) {
        this.seriesList = seriesList;
    }

    public OnBookItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnBookItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the book info of the tapped row in a nested book list.
     */
    public interface OnBookItemClickListener {

        void onItemClick(ParentBookItemInfo itemInfo);
    }

}
