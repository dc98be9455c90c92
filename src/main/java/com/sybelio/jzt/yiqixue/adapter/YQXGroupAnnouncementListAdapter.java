/*
 * Lists group announcements, each row showing the content text, a formatted time and a show-more
 * link. setAnnouncements replaces the list and refreshes the view. getView binds each row through
 * ViewHodler, limits entries not yet notified to three lines, and after layout shows the link only
 * when the last visible line is ellipsized. Clicking the link raises the text's height limit,
 * hides the link and reports the position to OnShowMoreListener. formatTime turns a millisecond
 * timestamp into a today or yesterday label or a date, each followed by HH:mm.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.content.Context;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.model.Notice2;
import com.sybelio.utils.DateFormatUtils;
import com.sybelio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class YQXGroupAnnouncementListAdapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater mInflater;


    private List<Notice2> mAnnouncements = new ArrayList<>();

    public YQXGroupAnnouncementListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Clears, copies and then notifies, so null or empty input leaves an empty list on screen
     * immediately.
     */
    public void setAnnouncements(List<Notice2> announcements) {
        mAnnouncements.clear();
        if (announcements != null && announcements.size() > 0) {
            mAnnouncements.addAll(announcements);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAnnouncements.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        Notice2 announcement = mAnnouncements.get(position);

        final ViewHodler holder;

        if (convertView == null) {
            // Inflated with a null parent, and the new holder binds its three views through
            // ButterKnife.
            convertView = mInflater.inflate(R.layout.xue_group_announcement_adapter_item, null);
            holder = new ViewHodler(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }

        holder.mAnnounceContent.setText(announcement.contents);

        // Notified entries are shown in full. Both branches set the line limit because a recycled
        // row may still carry the other state.
        if (announcement.notified) {
            holder.mAnnounceContent.setMaxHeight(ScreenUtils.getScreenHeight());
            holder.mAnnounceContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            holder.mAnnounceContent.setMaxLines(3);
        }

        holder.mAnnounceTime.setText(formatTime(announcement.time));

        // Posted so the check runs later on the UI thread, once the text view has a layout to
        // query.
        holder.mAnnounceContent.post(new Runnable() {
            @Override
            public void run() {
                // getEllipsisCount on the last visible line tells whether the text was cut off.
                // For example, a five-line text limited to 3 lines gives a count above zero, so
                // the link becomes visible.
                final int count = holder.mAnnounceContent.getLayout().getEllipsisCount(holder.mAnnounceContent.getLineCount() - 1);
                holder.mShowMore.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                // The click listener is set again on every bind, capturing this row's holder and
                // position.
                holder.mShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.mAnnounceContent.setMaxHeight(ScreenUtils.getScreenHeight());
                        holder.mShowMore.setVisibility(View.GONE);
                        if(mShowMoreListener != null){
                            mShowMoreListener.onShowMoreClick(position);
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Optional listener; when it is null, a show-more click still expands the row.
     */
    private OnShowMoreListener mShowMoreListener;
    public interface OnShowMoreListener{
        void onShowMoreClick(int position);
    }
    public void setOnShowMoreListener(OnShowMoreListener listener){
        mShowMoreListener = listener;
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * YQXGroupAnnouncementListAdapter$ViewHodler_ViewBinding.
     */
    class ViewHodler {
        @BindView(R.id.announce_time)
        public TextView mAnnounceTime;

        @BindView(R.id.announce_content_info)
        public TextView mAnnounceContent;

        @BindView(R.id.announce_show_more)
        public TextView mShowMore;

        public ViewHodler(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Compares the year and day-of-year of now and of msgTime using Time in the default time zone.
     * For example, in the same year with today as day 100, a message from day 99 gets the
     * yesterday label plus HH:mm, day 100 gets the today label, and any other day gets a full
     * date. A message from the last day of the previous year falls into the other-year branch and
     * shows a full date.
     */
    public static String formatTime(long msgTime) {

        String date = "";
        String time = "";

        {
            Time now = new Time();
            now.set(System.currentTimeMillis());
            int nowYear = now.year;
            int nowYearDay = now.yearDay;

            Time msgTimeObj = new Time();
            msgTimeObj.set(msgTime);
            int msgYear = msgTimeObj.year;
            int msgYearDay = msgTimeObj.yearDay;
            int num;
            long millis;
            if (msgYear == nowYear) {
                num = nowYearDay - msgYearDay;
                if (num == 1) {
                    date = "昨天" + "  ";
                    millis = msgTime;
                    time = DateFormatUtils.format(millis, "HH:mm");
                } else if (num - 0 == 0) {
                    date = "今天";
                    millis = msgTime;
                    time = DateFormatUtils.format(millis, "HH:mm");
                } else {
                    date = DateFormatUtils.format(msgTime, DateFormatUtils.DATE_PATTERN) + " ";
                    millis = msgTime;
                    time = DateFormatUtils.format(millis, "HH:mm");
                }
            } else {
                date = DateFormatUtils.format(msgTime, DateFormatUtils.DATE_PATTERN) + " ";
                millis = msgTime;
                time = DateFormatUtils.format(millis, "HH:mm");
            }
        }
        String ans = date + time;
        // Every '-' in the combined string is turned into '/'.
        if (ans.contains("-")) ans = ans.replace("-", "/");
        return ans;
    }
}
