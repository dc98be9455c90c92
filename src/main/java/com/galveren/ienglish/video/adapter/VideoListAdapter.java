/*
 * Feeds a sticky-header list of videos grouped into units, where each row shows a title, an mm:ss
 * duration and a cover. The constructor scans the videos once into sectionPositions, the first
 * index of each run of equal group ids, and the SectionIndexer methods map between sections and
 * positions with it. Covers come from a local thumbnail under the book directory when that file
 * exists, otherwise from thumbBaseUrl.
 */
package com.galveren.ienglish.video.adapter;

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
import com.galveren.ienglish.video.R;
import com.galveren.ienglish.video.activity.VideoListActivity;
import com.galveren.ienglish.video.model.VideoItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class VideoListAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

	private Context context;
	private ArrayList<VideoItem> videos;
	private int[] sectionPositions;
	private String[] videoFiles;
	private LayoutInflater inflater;
	private String bookId;
	private String thumbBaseUrl;
    private com.lidroid.xutils.BitmapUtils bitmapUtils;

	public VideoListAdapter(Context context, ArrayList<VideoItem> videos,
                            String thumbBaseUrl, String bookId) {

		this.context = context;
		this.videos = videos;
		this.thumbBaseUrl = thumbBaseUrl;
		this.inflater = LayoutInflater.from(context);
		// sectionPositions must be built before videoFiles, because buildVideoFiles sizes its
		// array from it.
		this.sectionPositions = buildSectionPositions();
		this.videoFiles = buildVideoFiles();
		this.bookId = bookId;
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

    /**
     * Kept in the row's tag so recycled rows skip the findViewById lookups.
     */
    private static class ItemHolder{
        TextView titleView;
        TextView durationView;
        ImageView coverView;
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    ItemHolder itemHolder;

		if (convertView == null) {
            itemHolder = new ItemHolder();
			convertView = View.inflate(this.context,
					R.layout.ienglish_lv_video, null);
			itemHolder.titleView = (TextView) convertView.findViewById(R.id.tv_danyuan2);
			itemHolder.durationView = (TextView) convertView.findViewById(R.id.tvTime);
			itemHolder.coverView = (ImageView) convertView.findViewById(R.id.ivCover);
            convertView.setTag(itemHolder);
		} else {
            itemHolder = (ItemHolder)convertView.getTag();
		}

		itemHolder.titleView.setTag(position);
		itemHolder.titleView.getPaint();

		itemHolder.titleView.setText(videos.get(position).getTitle());
		itemHolder.durationView.setText("时长:"+formatDuration(videos.get(position).getDuration()));
        // The thumbnail name is the video file name with .mp4 replaced by .jpg, so unit1.mp4
        // becomes unit1.jpg, looked for under mp4-thumb in the book directory.
        File file = new File(getBookDirectory()+ SDKClient.getService(FlippedjxbApi.class).c32("mp4-thumb/"+videos.get(position).getFileName().replace(".mp4",".jpg")));
        // If the local file exists its path goes to BitmapUtils; otherwise the image is fetched
        // from thumbBaseUrl/thumb/ with the TimeUtils suffix appended.
        if(file.exists())
        bitmapUtils.display(itemHolder.coverView,getBookDirectory()+ SDKClient.getService(FlippedjxbApi.class).c32("mp4-thumb/"+videos.get(position).getFileName().replace(".mp4",".jpg")));
		else
        bitmapUtils.display(itemHolder.coverView, thumbBaseUrl + "/thumb/"
						+ videos.get(position).getFileName().replace(".mp4", ".jpg")+ TimeUtils.getPicOnlineURL_CurrentTime_yyyyMMdd());

		return convertView;
	}
	/**
	 * The path is built as the h() base, then bookDown, then bookId without its last two
	 * characters, with each segment ending in a separator.
	 */
	private String getBookDirectory(){
		return SDKClient.getService(FlippedjxbApi.class).h()+SDKClient.getService(FlippedjxbApi.class).c32("bookDown")+ File.separator+
				SDKClient.getService(FlippedjxbApi.class).c32(trimLastTwo(bookId))+File.separator;
	}
	/**
	 * The id must have at least two characters or substring throws; "12345601" becomes "123456".
	 */
	private String trimLastTwo(String id){
		return id.substring(0,id.length()-2);
	}

	@Override
	public Object[] getSections() {
		return new Object[0];
	}

	/**
	 * Clamps the index into range: with sectionPositions [0, 2, 5], index 7 becomes 2 and returns
	 * 5, a negative index returns 0, and no sections at all returns 0.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sectionPositions.length == 0) {
			return 0;
		}
		if (sectionIndex >= sectionPositions.length) {
			sectionIndex = sectionPositions.length - 1;
		} else if (sectionIndex < 0) {
			sectionIndex = 0;
		}
		return sectionPositions[sectionIndex];
	}

	/**
	 * Returns the last section starting at or before the position: with [0, 2, 5], position 3
	 * stops at 5 and returns 1, and position 9 falls through to 2.
	 */
	@Override
	public int getSectionForPosition(int position) {
		for (int i = 0; i < sectionPositions.length; i++) {
			if (position < sectionPositions[i]) {
				return i - 1;
			}

		}
		return sectionPositions.length - 1;
	}

    private static class HeaderHolder{
        TextView titleView;
        ImageView downloadButton;
    }

	@Override
	public View getHeaderView(final int section, View convertView, ViewGroup parent) {
    HeaderHolder holder;
		if (convertView == null) {
            holder = new HeaderHolder();
			convertView = inflater.inflate(R.layout.ienglish_layout_header,
					parent, false);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvTypeName);
            holder.downloadButton = (ImageView) convertView
                    .findViewById(R.id.ivDownload);
            convertView.setTag(holder);
		} else {
            holder = (HeaderHolder) convertView.getTag();
		}
        // The section argument is used as a position in videos, so the header text comes from that
        // video's unit.
        holder.titleView.setText(videos.get(section).getUnitName()+" "+videos.get(section).getUnitTitle());

       holder.downloadButton.setTag(section);
        // 未下载的单元才显示下载按钮
        holder.downloadButton.setVisibility(!SDKClient.getService(FlippedjxbApi.class).a(context,bookId,videos.get(section).getModuleId())?View.VISIBLE:View.GONE);
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Relies on the static VideoListActivity.instance having been set, and names
                    // the module by its unit name.
                    VideoListActivity.instance.downloadModule(videos.get(section).getUnitName());

            }
        });
		return convertView;
	}

	/**
	 * Consecutive rows with equal group ids share one header, matching the runs that
	 * buildSectionPositions counts.
	 */
	@Override
	public long getHeaderId(int position) {
		return videos.get(position).getGroupId();
	}

	/**
	 * Records the first index of each run of equal group ids: ids [3, 3, 5, 5, 5, 3] give [0, 2,
	 * 5], so a group that reappears later opens another section. Because latestIndex starts at -1,
	 * a leading group id of -1 adds no entry.
	 */
	private int[] buildSectionPositions() {
		ArrayList<Integer> list = new ArrayList<Integer>();

		int latestIndex = -1;
		for (int i = 0; i < videos.size(); i++) {
			if (videos.get(i).getGroupId() != latestIndex) {
				latestIndex = videos.get(i).getGroupId();
				list.add(i);
			}

		}
		int[] resultArr = new int[list.size()];
		for (int j = 0; j < list.size(); j++) {
			resultArr[j] = list.get(j);
		}
		return resultArr;
	}

	private String[] buildVideoFiles() {
		String[] files = new String[sectionPositions.length];
		for (int i = 0; i < sectionPositions.length; i++) {
			files[i] = videos.get(i).getFileName();
		}

		return files;
	}

	/**
	 * durationVal is taken as milliseconds and formatted as minutes and seconds, so 125000 gives
	 * 02:05; hours are not shown.
	 */
	@SuppressLint("SimpleDateFormat")
	private String formatDuration(long durationVal) {
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
		String localTime = sdf.format(new Date(durationVal));
		return localTime;
	}
}
