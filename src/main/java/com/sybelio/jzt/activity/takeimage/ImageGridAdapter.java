/*
 * Binds a list of image path strings to square grid cells that load each image, offer a delete
 * button and open a full-screen pager on tap. The adapter is the click listener for every cell and
 * the load listener for every image view; it tells clicks apart by view id and recovers the path
 * or position from view tags set in getView. Deletion is not done here: the delete button and a
 * failed image load only report the path to OnDeleteListener, and a new list arrives only through
 * setItems.
 */
package com.sybelio.jzt.activity.takeimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener,
		AutoDownloadImgView.DrawableLoadListener {

	private Context context;
	/**
	 * Own list of paths, so later changes to the caller's list are not seen.
	 */
	private List<String> items = new ArrayList<String>();
	private LayoutInflater inflater;
	private OnDeleteListener listener;

	public ImageGridAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * The list must be non-null; its paths are copied and the grid is refreshed.
	 */
	public void setItems(List<String> list) {
		this.items.clear();
		this.items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String imgPath = items.get(position);
		ViewHolder holder = null;
		// Views are inflated only for new cells; recycled cells reuse the child views cached in
		// the holder tag.
		if (null == convertView) {
			holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.student_item_homework_img, null);
			holder.imageView = (AutoDownloadImgView) convertView
					.findViewById(R.id.photo_img);
			holder.deleteButton = (ImageButton) convertView
					.findViewById(R.id.delete_btn);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.image_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// four square cells per row
		ViewGroup.LayoutParams layoutParams = holder.container
				.getLayoutParams();
		// Each cell is a square a quarter of the screen width after 30 dp are taken off, e.g. 1080
		// px minus 90 px at 3x density leaves about 247 px.
		layoutParams.width = (ScreenUtils.getScreenWidth() - StringUtils
				.dp2px(30f)) / 4;
		layoutParams.height = layoutParams.width;
		holder.container.setLayoutParams(layoutParams);
		// Listeners and tags are set on every bind because a recycled cell still carries the path
		// and position of the item it showed before.
		holder.imageView.setDrawableListener(ImageGridAdapter.this);
		holder.deleteButton.setOnClickListener(ImageGridAdapter.this);
		holder.container.setOnClickListener(ImageGridAdapter.this);
		holder.imageView.loadUrl(imgPath);
		holder.deleteButton.setTag(imgPath);
		holder.container.setTag(position);
		return convertView;
	}

	public void setOnDeleteListener(OnDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
        int viewId = v.getId();
        // Reports the path stored in the button's tag; nothing happens without a listener.
        if (viewId == R.id.delete_btn) {
            if (null != listener) {
                String thumbKey = (String) v.getTag();
                listener.onDelete(thumbKey);
            }
        } else if (viewId == R.id.image_item) {
            // The pager receives every path, each used as url, cache key and tip, plus the tapped
            // position as start.
            int position = (Integer) v.getTag();
            Intent intent = new Intent(context, ImageActivity.class);
            ArrayList<ImageActivity.ImagePagerItem> imgList = new ArrayList<ImageActivity.ImagePagerItem>();
            if (null != items) {
                for (String img : items) {
                    String imgPath = img;
                    ImageActivity.ImagePagerItem image = new ImageActivity.ImagePagerItem();
                    image.url = imgPath;
                    image.cacheKey = imgPath;
                    image.tip = imgPath;
                    imgList.add(image);
                }
            }
            intent.putExtra("key_intent_data", imgList);
            intent.putExtra("smblog.extra.begin_postion", position);
            context.startActivity(intent);
        }
	}

	@Override
	public void onDrawableReady(String url, Drawable drawable) {
	    // A null drawable for a non-empty url counts as a failed decode: the path is reported for
	    // deletion and a toast shown, but only when a listener is set.
	    if (!TextUtils.isEmpty(url) && drawable == null && null != listener) {
			listener.onDelete(url);
			ToastUtil.makeToastRes(R.string.student_pic_parse_fail)
					.show();
		}
	}

	/**
	 * Receives the same path string that was passed in through setItems.
	 */
	public interface OnDeleteListener {
		void onDelete(String path);
	}

	private static class ViewHolder {
		private AutoDownloadImgView imageView;
		private ImageButton deleteButton;
		private RelativeLayout container;
	}
}
