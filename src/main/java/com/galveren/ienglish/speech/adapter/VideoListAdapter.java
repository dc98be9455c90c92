/*
 * Backs a sticky-header list of lesson videos grouped by unit id. Each row shows a title, a
 * duration and a cover thumbnail. Each unit header shows the unit name, plus a download button
 * when the SDK reports the module as not downloaded. A thumbnail is loaded from the local book
 * directory when its file exists, and otherwise from baseUrl with a date suffix. Section starts
 * are computed once in the constructor from the video order, so lessons of one unit must be
 * contiguous and the list should not change afterwards.
 */
package com.galveren.ienglish.speech.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.Help.BitmapHelp;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.TimeUtils;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.activity.VideoListActivity;
import com.galveren.ienglish.speech.model.Lesson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class VideoListAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private ArrayList<Lesson> videos;// 视频数据源
    private Context context;// 上下文对象
    private LayoutInflater inflater;
    /**
     * Row index where each run of equal unit ids begins, e.g. unit ids [3,3,5,5,5] give [0,2].
     */
    private int[] sectionStarts;
    private String[] sectionNames;
    private String baseUrl;
    private String bookCode;
    private com.lidroid.xutils.BitmapUtils imageLoader;//图片加载器

    public VideoListAdapter(Context context, ArrayList<Lesson> videos,
                            String baseUrl, String bookCode) {
        this.context = context;
        this.videos = videos;
        this.baseUrl = baseUrl;
        this.bookCode = bookCode;
        inflater = LayoutInflater.from(context);
        // buildSectionNames reads sectionStarts' length, so the starts must be built first.
        sectionStarts = buildSectionStarts();
        sectionNames = buildSectionNames();
        imageLoader = BitmapHelp.getBitmapUtils(context);
    }

    /**
     * 获取列表项的总个数
     */
    @Override
    public int getCount() {
        return videos.size();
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

        VideoItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ienglish_lv_video, null);
            holder = new VideoItemHolder();
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_danyuan2);
            holder.durationText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.ivCover);
            convertView.setTag(holder);
        } else {
            holder = (VideoItemHolder) convertView.getTag();
        }
       //获取到列表项布局以后 ，获取其子控件设置文本内容
        holder.titleText.setTag(position);
        holder.titleText.getPaint();//获取控件原有属性的画笔
        holder.titleText.setText(videos.get(position).getTitle());
        // Title and duration are rebound on every call because the view may be recycled from
        // another row.
        holder.durationText.setText(String.format("时长:%s", formatDuration(videos.get(position).getDuration())));
        //获取路径
        File file = new File(getBookDirectory()+ SDKClient.getService(FlippedjxbApi.class).
                c32("mp4-thumb/" + videos.get(position).getVideoFile().replace(".mp4", ".jpg")));
        //判断
        if (file.exists()) {
            // The local thumbnail path takes the video file name with .mp4 replaced by .jpg,
            // passed through c32 under "mp4-thumb/". That local file is preferred when it exists.
            imageLoader.display(holder.coverImage,getBookDirectory()+SDKClient.getService(FlippedjxbApi.class).
                    c32("mp4-thumb/"+ videos.get(position).getVideoFile().replace(".mp4", ".jpg")));
        } else {
            // Without a local file, the image is fetched from the thumb folder under baseUrl, with
            // the TimeUtils date string appended to the URL.
            imageLoader.display(holder.coverImage, baseUrl + "/thumb/"
                    + videos.get(position).getVideoFile().replace(".mp4", ".jpg")+ TimeUtils.getPicOnlineURL_CurrentTime_yyyyMMdd());//从网络获取网络资源
        }

        return convertView;
    }

    /**
     * 获取文件路径
     */
    private String getBookDirectory() {
        // The last two characters of bookCode are dropped to form the book id, e.g. a
        // ten-character code keeps its first eight; a code shorter than two characters throws.
        String bookId =stripLastTwoChars(bookCode);
        // The directory is the SDK save path followed by c32 of "bookDown", a separator, c32 of
        // the book id and a trailing separator.
        return SDKClient.getService(FlippedjxbApi.class).getSavePath2() +
                SDKClient.getService(FlippedjxbApi.class).c32("bookDown") + File.separator + SDKClient.getService(FlippedjxbApi.class).c32(bookId) + File.separator;
    }

    /**
     * 裁剪字符串
     */
    private String stripLastTwoChars(String input) {
        return input.substring(0, input.length() - 2);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An empty list has no sections, so every index maps to row 0; out-of-range indexes are
        // clamped to the first or last section.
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
        // Returns the section before the first start beyond position, e.g. starts [0,2,5] and
        // position 3 stop at i=2 and give 1. A position at or after the last start gives the last
        // section.
        for (int i = 0; i < sectionStarts.length; i++) {
            if (position < sectionStarts[i]) {
                return i - 1;
            }
        }
        return sectionStarts.length - 1;
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        //布局与控件的优化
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

        holder.titleText.setText(videos.get(position).getUnitName() + " " + videos.get(position).getUnitTitle());
        // The tag is set to position on every bind, so a recycled header view carries the row it
        // currently shows.
        holder.downloadButton.setTag(position);
       //判断数据
        holder.downloadButton
                .setVisibility(!SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(context,bookCode, videos.get(position).getModuleId()) ? ImageView.VISIBLE
                        : ImageView.GONE);
        // The listener is recreated on each bind so it captures this header's position. It passes
        // that row's unit name to VideoListActivity.instance, which must be set at tap time.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoListActivity.instance.requestDownload(videos
                        .get(position).getUnitName());
            }
        });
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Unit id doubles as the header id, so consecutive rows sharing a unit id share one sticky
        // header.
        return videos.get(position).getUnitId();
    }


    private int[] buildSectionStarts() {

        ArrayList<Integer> positions = new ArrayList<Integer>();
        // Starting from -1 makes row 0 open the first section unless its unit id is -1; each later
        // change of unit id opens a new section.
        int prevId = -1;
        for (int i = 0; i < videos.size(); ++i) {
            if (videos.get(i).getUnitId() != prevId) {
                prevId = videos.get(i).getUnitId();
                positions.add(i);
            }
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < positions.size(); ++i) {
            result[i] = positions.get(i);
        }
        return result;
    }

    private String[] buildSectionNames() {
        String[] result = new String[sectionStarts.length];
        for (int i = 0; i < sectionStarts.length; ++i) {
            result[i] = videos.get(i).getVideoFile();
        }
        return result;
    }

    /**
     * 定义类的变量，用于将布局以及布局中控件作为子控件
     */
    private static class VideoItemHolder {
        TextView titleText;
        TextView durationText;
        ImageView coverImage;

    }

    private static class SectionHeaderHolder {
        TextView titleText;
        ImageView downloadButton;

    }

    /**
     * Treats the value as milliseconds of a Date and prints minutes and seconds, e.g. 95000 gives
     * 01:35 when the default time zone offset is a whole number of hours.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDuration(long duration) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        return format.format(new Date(duration));
    }
}
