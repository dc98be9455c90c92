/*
 * Lays out homework notification cards in a RecyclerView, one card per ParentMainClazzInfo.
 * onCreateViewHolder inflates a card, finds its child views and sizes it from the screen width.
 * onBindViewHolder styles the card by subject, builds its text lines and status badge, and wires
 * clicks to the optional listener. A private helper can render HTML into a TextView, fetching
 * images through CacheResource and drawing the text again once a download completes.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.main.ParentMainClazzInfo;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ParentMainHWNotifyListAdapter extends RecyclerView.Adapter<ParentMainHWNotifyListAdapter.ViewHolder> {

	private LayoutInflater inflater;
	/**
	 * setItems stores the caller's list itself, so later changes to that list appear after the
	 * next notify.
	 */
	private List<ParentMainClazzInfo> items = new ArrayList<ParentMainClazzInfo>();

	private Context context;

	private OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public ParentMainHWNotifyListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setItems(List<ParentMainClazzInfo> items) {
		this.items = items;
	}

	public List<ParentMainClazzInfo> getItems() {
		return items;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.parent_main_hw_notify_item_view_layout, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.titleView = (TextView) view.findViewById(R.id.parent_main_hw_item_title);
		viewHolder.subTitleView = (TextView) view.findViewById(R.id.parent_main_hw_item_sub_title);
		viewHolder.contentView = (TextView) view.findViewById(R.id.parent_main_hw_item_content);
		viewHolder.voiceView = (TextView) view.findViewById(R.id.parent_main_hw_item_voice);
		viewHolder.iconView = (TextView) view.findViewById(R.id.parent_main_hw_item_icon);
		viewHolder.rightIconView = (ImageView) view.findViewById(R.id.parent_main_hw_item_right_icon);
		viewHolder.layoutView = (RelativeLayout) view.findViewById(R.id.parent_main_hw_item_layout);

		// The card is 286/750 of the screen width and keeps a 286:260 width-to-height ratio. With
		// integer math, a 1080 px screen gives 1080*286/750 = 411 px wide and 411*260/286 = 373 px
		// high.
		int width = ScreenUtils.getScreenWidth();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (width * 286) / 750;
		params.height = (params.width * 260) / 286;
		view.setLayoutParams(params);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		ParentMainClazzInfo item = items.get(position);
		holder.titleView.setText(item.getSubject_cname());

		// Only these three subject names set a background and icon. For any other name the holder
		// keeps whatever was set on it before, since holders are reused.
		if (StringUtils.isEqual("ENGLISH", item.getSubject_ename())) {
			holder.layoutView.setBackgroundResource(R.drawable.parent_main_hw_en_bg);
			holder.rightIconView.setImageResource(R.drawable.parent_main_hw_en_icon);
		} else if (StringUtils.isEqual("CHINESE", item.getSubject_ename())) {
			holder.layoutView.setBackgroundResource(R.drawable.parent_main_hw_ch_bg);
			holder.rightIconView.setImageResource(R.drawable.parent_main_hw_ch_icon);
		} else if (StringUtils.isEqual("MATH", item.getSubject_ename())) {
			holder.layoutView.setBackgroundResource(R.drawable.parent_main_hw_math_bg);
			holder.rightIconView.setImageResource(R.drawable.parent_main_hw_math_icon);
		}
		// Both optional lines are hidden first because a reused holder may still be showing them
		// for a previous item.
		holder.contentView.setVisibility(View.GONE);
		holder.voiceView.setVisibility(View.GONE);

		// Items outside a group show title and content on separate lines; grouped items join the
		// two directly.
		if(!item.isIn_group()){
			holder.subTitleView.setText(item.getTitle() + "\n" + item.getContent());
		}else{
			holder.subTitleView.setText(item.getTitle() + item.getContent());
		}
		holder.subTitleView.setMaxLines(3);
		// At most one extra line is shown, chosen in the order voice text, grade, finish status.
		// When one is shown, the subtitle drops from three lines to two.
		if(!StringUtils.isEmpty(item.getVoice_content())){
			holder.voiceView.setVisibility(View.VISIBLE);
			holder.voiceView.setText(item.getVoice_content());
			holder.subTitleView.setMaxLines(2);
		}else if(!StringUtils.isEmpty(item.getGrade())){
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(item.getGrade());
			holder.subTitleView.setMaxLines(2);
		}else if(!StringUtils.isEmpty(item.getFinish_status())){
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(item.getFinish_status());
			holder.subTitleView.setMaxLines(2);
		}

		holder.iconView.setVisibility(View.VISIBLE);
		// The first status value is shown under a shorter label and the second as itself. Any
		// other status makes the icon INVISIBLE, so it still keeps its space in the layout.
		if (StringUtils.isEqual("待家长确认", item.getConfirm_status())) {
			holder.iconView.setText("待确认");
		}else if (StringUtils.isEqual("未阅", item.getConfirm_status())) {
			holder.iconView.setText("未阅");
		}else {
			holder.iconView.setVisibility(View.INVISIBLE);
		}

		// The listener is attached only if it was set before binding, and it receives the position
		// captured at bind time.
		if(onItemClickListener != null){
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickListener.onItemClick(holder.itemView,position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		TextView subTitleView;
		TextView iconView;
		TextView contentView;
		TextView titleView;
		ImageView rightIconView;
		RelativeLayout layoutView;
		TextView voiceView;
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * On completion the whole HTML content is parsed again with a new HtmlImageGetter. The error
	 * and progress callbacks do nothing, so a failed download leaves the text without that image.
	 */
	private void loadRichText(final String content, String url, final TextView labelView) {
		GetResourcesObserver observer = new GetResourcesObserver() {

			@Override
			public void onResourcesError(String resId, ErrorInfo errorInfo) {

			}

			@Override
			public void onResourcesCompleted(String resId, CompletedResource resource) {
				if (labelView != null) {
					labelView.setText(Html.fromHtml(content, new HtmlImageGetter(content, labelView), null));

				}
			}

			@Override
			public void onProgress(int percent, String resId) {

			}
		};
		CacheResource.getInstance().getCacheResource(observer, url);
	}

	private final class HtmlImageGetter implements Html.ImageGetter {

		private String html;
		private TextView targetView;

		public HtmlImageGetter(String html, TextView targetView) {
			this.html = html;
			this.targetView = targetView;
		}

		@Override
		public Drawable getDrawable(String url) {
			// Returns null while the file is not cached, so Html shows no image for that tag. The
			// bounds are the intrinsic size passed through StringUtils.scaleSize, halved, then
			// passed through scaleSize again.
			File cacheFile = CacheManager.getInstance().getCacheFile(url);
			Drawable drawable = null;
			if (cacheFile.exists()) {
				drawable = Drawable.createFromPath(cacheFile.getAbsolutePath());
				drawable.setBounds(0, 0, StringUtils.scaleSize(StringUtils.scaleSize(drawable.getIntrinsicWidth()) / 2),
						StringUtils.scaleSize(StringUtils.scaleSize(drawable.getIntrinsicHeight()) / 2));
			} else {
				// not cached yet: download it, then render the html again
				loadRichText(html, url, targetView);
			}

			return drawable;
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
