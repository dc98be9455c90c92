/*
 * Binds a CaptionList to list rows, each showing a caption's English text and translation. In role
 * mode 1 it also shows a portrait of the speaker named before the caption's first colon. That
 * portrait comes from a local file under localRoot if one exists, and otherwise from serverHost
 * through the shared BitmapUtils. Highlighting comes from a parallel list of flags passed to
 * setSelections.
 */
package com.galveren.ienglish.video.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galveren.flippedjxb.sdk.Help.BitmapHelp;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.TimeUtils;
import com.galveren.ienglish.video.R;
import com.galveren.ienglish.video.model.Caption;
import com.galveren.ienglish.video.model.CaptionList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubtitleAdapter extends BaseAdapter{
	
	private Context context;
	private CaptionList subtitles;
	private LayoutInflater inflater;
	private String serverHost;
	private String bookId;
	private String localRoot;//视频保存根路径
	private String courseCode;//课程代码
    /**
     * Holds one flag per caption, read by position in getView. It starts empty, so setSelections
     * must supply a list at least as long as the captions before any row is drawn.
     */
    private List<Boolean> selected;
	 private com.lidroid.xutils.BitmapUtils bitmapUtils;
	public SubtitleAdapter(Context context,CaptionList subtitles,String host,String localRoot,String bookId,String courseCode) {
		selected = new ArrayList<Boolean>();
		this.context = context;
		this.subtitles = subtitles;
		this.serverHost = host;
		this.bookId = bookId;
		this.localRoot = localRoot;
		this.courseCode = courseCode;
		this.inflater = LayoutInflater.from(context);
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}
	
	public void setSelections(List<Boolean> selected){
		this.selected = selected;
	}
	
	

	@Override
	public int getCount() {
		return subtitles.getCaptions().size();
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
		SubtitleHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ienglish_item_subtitle,null);
			holder = new SubtitleHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (SubtitleHolder) convertView.getTag();
		}
		final String content = subtitles.getCaptions().get(position).getText();
        holder.getPortrait().setVisibility(subtitles.getRoleMode() == 1?View.VISIBLE:View.GONE);
		// For "Tom:Hi there" the speaker is "Tom", giving serverHost/avatar/bookId/Tom.jpg plus
		// the TimeUtils suffix, with spaces encoded as %20. A caption without a colon uses its
		// whole text as the name.
		final String pic_url = (serverHost + "/avatar/" + bookId+"/"+content.split(":")[0] + ".jpg"+TimeUtils.getPicOnlineURL_CurrentTime_yyyyMMdd()).replace(" ", "%20");
		// The portrait's tag remembers the URL last shown in this recycled view, so the image is
		// reloaded only when the row now needs a different speaker.
		if(holder.getPortrait().getTag()==null || !holder.getPortrait().getTag().equals(pic_url)){
            if(subtitles.getRoleMode() == 1) {
                final File portrait = new File(localRoot +
                        SDKClient.getService(FlippedjxbApi.class).c32("data/" + courseCode + "/mp4/captions/roleimg/" + bookId + "/"+content.split(":")[0]+".jpg"));
                if (portrait.exists())
                    holder.getPortrait().setImageBitmap(BitmapFactory.decodeFile(portrait.getAbsolutePath()));
                else
                    bitmapUtils.display(holder.getPortrait(), pic_url);
            }

		}
		// The tag is set after the check, even outside role mode, so the next reuse of this view
		// compares against this row's URL.
		holder.getPortrait().setTag(pic_url);


		holder.getChineseView().setText(subtitles.getCaptions().get(position).getTranslation());
		
		holder.getEnglishView().setTag(position);
		// In role mode "Tom:Hi there" is shown as "Hi there"; otherwise the full caption text is
		// shown.
		String str = (subtitles.getRoleMode() ==1 && content.contains(":"))?content.substring(content.indexOf(":")+1, content.length()):content;
		holder.getEnglishView().setText(str);

		// Selected rows use blue #037BFF and the rest use dark grey #333333.
		holder.getEnglishView().setTextColor(Color.parseColor(selected.get(position)?"#037BFF":"#333333"));
		return convertView;
	}
}
