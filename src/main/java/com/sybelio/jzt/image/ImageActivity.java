/*
 * Full-screen viewer that pages through the image URLs passed in the intent. onCreate builds one
 * ImageItem and one indicator segment per URL. Each page selection runs loadCurrentImage, which
 * first shows the cached thumbnail and then asks CacheResource for the full image, with this
 * activity as observer. Progress and completion callbacks act only when their tag equals the
 * current item's tag, which is its full URL, so results for pages the user has left are ignored.
 * currentFile tracks what is on screen for the save button, and rootLayout is the host for the
 * delayed loading and auto-hide runnables.
 */
package com.sybelio.jzt.image;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.activity.BaseActivity;
import com.sybelio.logcore.Logger2;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.utils.FileStore;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片显示Activity
 */
public class ImageActivity extends BaseActivity implements GetResourcesObserver {

	/**
	 * 传递图片真实地址的intent字段
	 */
	public static final String EXTRA_URL = "smblog.extra.url";

	/**
	 * 传递图片缩略图地址的intent字段
	 */
	public static final String EXTRA_THUMB_URL = "smblog.extra.thumb_url";

	/**
	 * 传递图片布局位置的intent字段
	 */
	public static final String EXTRA_GLOBAL_VISIBLE_RECT = "smblog.extra.globalvisiblerect";

	/**
	 * 传递显示图片起始位置的intent字段
	 */
	public static final String EXTRA_BEGIN_POSITION = "smblog.extra.begin_postion";

	private static final String GIF_SUFFIX = ".gif";
	private static final String JPG_SUFFIX = ".jpg";

	// 超过300ms还没有加载完成则显示等待动画
	private static final int LOADING_INDICATOR_DELAY = 300;
	// 控制栏消失所需的时间
	private static final int AUTO_HIDE_DELAY = 5000;

	/**
	 * Also serves as the handler for the delayed loading indicator and bar auto-hide runnables.
	 */
	private RelativeLayout rootLayout;

	private ViewGroup operationBar;// 操作栏

	private TextView loadingText;

    private TextView pageNumberText; // 标题显示的页码
    private ViewPager viewPager;
	/**
	 * One item per URL, at the same index; the adapter adds and removes these same instances, so
	 * an item keeps its image while off-screen.
	 */
	private ImageItem[] imageItems;

	private int currentPosition;

	private ArrayList<String> imageUrls;
	/**
	 * Read by the same index as imageUrls, so it must have at least as many entries.
	 */
	private ArrayList<String> thumbUrls;

    private final int animDuration = 500;

	/**
	 * Thumbnail first and then the full file once it arrives; the save task copies whatever this
	 * holds.
	 */
	private File currentFile;

	private ImageItem currentItem;

	private final Animation fadeInAnimation = new AlphaAnimation(0, 1);
	private final Animation fadeOutAnimation = new AlphaAnimation(1, 0);

	private ImageButton saveButton;

	private ViewGroup pageIndicator;

	private Rect globalVisibleRect;

	private Logger2 logger = new Logger2("ImageActivity");

	/**
	 * A tap anywhere on an image toggles the bars and then finishes the activity, so tapping
	 * closes the viewer.
	 */
	private final View.OnClickListener toggleBarsListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			//点击图片任何位置的回复方法，统一切换为click back按钮的操作
			toggleBars();
			onBackPressed();
		}
	};

	/**
	 * Posted only while the bar is visible, so running toggleBars here hides it.
	 */
	private final Runnable hideBarsRunnable = new Runnable() {

		@Override
		public void run() {
			toggleBars();
		}
	};

	/**
	 * The item view itself is the page key, so isViewFromObject is an identity check; getCount
	 * needs imageUrls non-null.
	 */
	PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(imageItems[position]);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageItems[position], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return imageItems[position];
		}

	};

	private int beginPosition = 0;

	/**
	 * Only the first image shown gets the zoom-in animation; later page changes load without it.
	 */
	private Boolean firstLoad = false;

	private String progressText = "0";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The display size is used both for the content layout and as the container size for the
		// zoom pivot.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		View mainView = LayoutInflater.from(this).inflate(R.layout.image_activity, null);
		setContentView(mainView, new ViewGroup.LayoutParams(width, height));
		// May be null when the caller passes no rect; ImageItem then plays no zoom animation.
		globalVisibleRect = getIntent().getParcelableExtra(EXTRA_GLOBAL_VISIBLE_RECT);
		loadingText = (TextView) findViewById(R.id.loadingImage);
        saveButton = (ImageButton) findViewById(R.id.imageSaveBtn);
        pageNumberText = (TextView) this.findViewById(R.id.img_num);
        viewPager = (ViewPager) this.findViewById(R.id.imageViewPager);
		imageUrls = getIntent().getStringArrayListExtra(EXTRA_URL);
		thumbUrls = getIntent().getStringArrayListExtra(EXTRA_THUMB_URL);
		beginPosition = getIntent().getIntExtra(EXTRA_BEGIN_POSITION, 0);
		rootLayout = (RelativeLayout) findViewById(R.id.imageroot);
		pageIndicator = (ViewGroup) findViewById(R.id.imagePageIndex);
		fadeInAnimation.setDuration(animDuration);
		fadeOutAnimation.setDuration(animDuration);

		// 设置动画，当底部栏时显示，不操作5秒后消失
		operationBar = (ViewGroup) findViewById(R.id.opbar);
		Button imageCloseBtn = (Button) findViewById(R.id.imageCloseBtn);
		imageCloseBtn.setOnClickListener(new View.OnClickListener() {  
			  
	            public void onClick(View paramView) {  
	                    onBackPressed(); 
	            }  
	        }); 
		// Without a URL list nothing below is set up and the pager stays without an adapter.
		if (imageUrls != null) {
			int imageUrlNum = imageUrls.size();
            pageIndicator.removeAllViews();// 把当前的清除一下

			// Each segment is 2dp tall with width 0 and weight 1, so N URLs split the row into N
			// equal parts.
			int dimensionPixelSize = StringUtils.dpToPx(2f);
			for (int i = 0; i < imageUrlNum; i++) {
				View view = new View(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dimensionPixelSize, 1);
				view.setLayoutParams(params);
				pageIndicator.addView(view, params);
			}
			if(imageUrlNum == 1){
				pageIndicator.setVisibility(View.GONE);
			}
			imageItems = new ImageItem[imageUrlNum];
			for (int i = 0; i < imageUrlNum; i++) {
				imageItems[i] = new ImageItem(this);
				imageItems[i].setOriginRect(globalVisibleRect, width, height);
				// The full URL as tag lets the download callbacks match results to the page shown.
				imageItems[i].setTag(imageUrls.get(i));
				imageItems[i].setOnClickListener(toggleBarsListener);
			}
			updatePageNumber();
			saveButton.setOnClickListener(saveClickListener);
			viewPager.setAdapter(pagerAdapter);

			// The listener is registered before setCurrentItem so a move to beginPosition reaches
			// it.
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					currentPosition = position;
					updatePageNumber();
					loadCurrentImage();
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
			viewPager.setCurrentItem(beginPosition); // 设置起始显示位置
			// For beginPosition 0 there is no page change, so this call loads the first image.
			loadCurrentImage();
		}
	}

	/**
	 * 更新页码
	 */
	private void updatePageNumber() {
		// Positions are 0-based and shown 1-based, e.g. position 2 of 5 shows "3/5".
		pageNumberText.setText((currentPosition + 1) + "/" + imageItems.length);
	}

	/**
	 * 更新当前显示的图片文件
	 * 
	 * @param file
	 * @param useAnimation
	 */
	private void updateImageFile(File file, Boolean useAnimation) {
		// A null file, such as an uncached thumbnail, leaves the display and currentFile
		// unchanged.
		if (file != null) {
			currentFile = file;
			if (currentItem != null) {
				currentItem.setImageFile(file, useAnimation);
			}
		}
	}

	private void toggleBars() {
		// A pending auto-hide is cancelled first so it cannot fire right after a manual toggle.
		rootLayout.removeCallbacks(hideBarsRunnable);
		// True means the bar should now become visible, i.e. it is currently not visible.
		boolean visible = getBarsVisibility() != View.VISIBLE;
		if (visible) {
			showBars();
		} else {
			hideBars();
		}
	}

	private void showBars() {
		if (operationBar != null) {
			Animation animation = fadeInAnimation;
			operationBar.startAnimation(animation);
			setBarsVisibility(View.VISIBLE);
			// Each show restarts the five-second countdown.
			scheduleAutoHide(AUTO_HIDE_DELAY);
		}
	}

	private void hideBars() {
		if (operationBar != null) {
			Animation animation = fadeOutAnimation;
			operationBar.startAnimation(animation);
			setBarsVisibility(View.GONE);
		}
	}

	private void scheduleAutoHide(int delay) {
		rootLayout.removeCallbacks(hideBarsRunnable);
        int visibility = operationBar.getVisibility();
        // Posts nothing once the bar is hidden.
        if(visibility == View.VISIBLE){
            rootLayout.postDelayed(hideBarsRunnable, delay);
        }
	}

	private void setBarsVisibility(int visibility) {
		if (operationBar != null) {
			operationBar.setVisibility(visibility);
		}
	}

	@Override
	protected void onDestroy() {

		// Also cancels a pending loading-indicator post so it cannot run after destruction.
		setLoadingVisible(false);
		operationBar.removeCallbacks(hideBarsRunnable);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * 获取控制栏显示情况
	 */
	private int getBarsVisibility() {
		return operationBar != null ? operationBar.getVisibility() : View.GONE;
	}

	private void loadCurrentImage() {
        // Every segment is painted dark first and then the current one highlighted; this needs one
        // indicator child per item.
        for (int i = 0; i < imageItems.length; i++) {
            pageIndicator.getChildAt(i).setBackgroundColor(0xA6000000);
        }
        pageIndicator.getChildAt(currentPosition).setBackgroundColor(0xFF58CED0);
		currentItem = imageItems[currentPosition];
		// The progress label restarts at 0% for each page.
		progressText = "0";
		loadingText.setText(progressText + "%");
		loadingText.setVisibility(View.VISIBLE);
		// The thumbnail comes from the cache by the same index; if it is not cached,
		// updateImageFile ignores the null.
		File file = CacheResource.getInstance().getCacheFile(thumbUrls.get(currentPosition));
		// 首先显示缩略图
		if(!firstLoad) {
			updateImageFile(file, true);
			firstLoad = true;
		}else {
			updateImageFile(file, false);
		}
		// Saving is hidden until onResourcesCompleted delivers the full image for this page.
		saveButton.setVisibility(View.GONE);
		setLoadingVisible(true);
		// The full image is requested with this activity as observer; the result comes back
		// through onProgress, onResourcesCompleted or onResourcesError.
		CacheResource.getInstance().getCacheResource(this, imageUrls.get(currentPosition));
	}

	private final Runnable showLoadingRunnable = new Runnable() {

		@Override
		public void run() {
			loadingText.setVisibility(View.VISIBLE);
		}

	};

	/**
	 * 设置加载进度提示是否可见
	 * 
	 * @param visible
	 */
	private void setLoadingVisible(boolean visible) {
		// Showing is delayed by LOADING_INDICATOR_DELAY, while hiding cancels that post and hides
		// at once.
		if (visible) {
			rootLayout.postDelayed(showLoadingRunnable, LOADING_INDICATOR_DELAY);
		} else {
			rootLayout.removeCallbacks(showLoadingRunnable);
			loadingText.setVisibility(View.GONE);
		}
	}

	/**
	 * 保存按钮
	 */
	private final View.OnClickListener saveClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Does nothing until some file has been shown.
			if (currentFile != null) {
				if (!FileStore.isSdCardMounted()) {
					ToastUtil.makeToast("请插入SD卡").show();
					return;
				}
				// 显示消息框
				final Dialog progressDialog = DialogFactory.createLoadingDialog((Context) ImageActivity.this, "");
				progressDialog.show();

				AsyncTask<Void, Void, Boolean> saveImageTask = new AsyncTask<Void, Void, Boolean>() {

					@Override
					protected Boolean doInBackground(Void... params) {
						Boolean fileSaveSuccess = true;
						File path = new File(FileStore.SAVE_DIR);
						if (!path.exists()) {
							path.mkdir();
						}

						// Uses the URL of the page current when the task runs, and falls back to a
						// GIF check of the file when the URL gives no suffix.
						String fileSuffix = FileUtil2.getFileSuffix(imageUrls.get(currentPosition));
						if(StringUtils.isEmpty(fileSuffix)) {
							if(FileUtil2.isGifFile(currentFile)) {
								fileSuffix = GIF_SUFFIX;
							}else {
								fileSuffix = JPG_SUFFIX;
							}
						}
						// SAVE_DIR is joined to the name directly, so it must end with a
						// separator.
						File saveImageFile = new File(FileStore.SAVE_DIR + StringUtils.generateFileName() + fileSuffix);

						try {
							FileUtil2.copyFile(currentFile, saveImageFile);
							// 让系统相册更新图片内容
							ImageActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveImageFile.getAbsolutePath())));
						} catch (IOException e) {
							// A failed copy returns false, which onPostExecute, on the main
							// thread, turns into the failure toast.
							fileSaveSuccess = false;
							e.printStackTrace();
						}
						return fileSaveSuccess;
					}

					@Override
					protected void onPostExecute(Boolean result) {
						progressDialog.dismiss();
						if (result) {
							ToastUtil.makeToast("图片已保存至相册").show();
						} else {
							ToastUtil.makeToast("图片保存失败").show();
						}
					}

				};

				saveImageTask.execute();
			}
		}

	};

	@Override
	public void onResourcesCompleted(String tag, CompletedResource resource) {
		logger.debug("onResourcesCompleted" + tag);
		// Prefixing "" turns a null tag into "null" so equals cannot throw; completions for other
		// URLs are ignored.
		if(("" + tag).equals(currentItem.getTag())) {
			saveButton.setVisibility(View.VISIBLE);
			// From here the save button copies the full file, not the thumbnail.
			currentFile = resource.getCompleteFile();
			if (currentItem != null) {
				currentItem.setImageFile(resource.getCompleteFile(), false);
			}
			logger.debug("Image load completed: " + tag);
			progressText = "100";
			rootLayout.removeCallbacks(showLoadingRunnable);
			loadingText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResourcesError(String url, ErrorInfo errorInfo) {
		// Errors are not filtered by tag, so a failure for any request shows the toast unless the
		// activity is finishing.
		if(!isFinishing()) {
			logger.warn("Image load failed: " + url);
			ToastUtil.makeToast("加载失败").show();
			setLoadingVisible(false);
		}
	}

	@Override
	public void onProgress(int progress, String tag) {
		// Same tag filter as completion, so progress from a page the user left does not change the
		// label.
		if(("" + tag).equals(currentItem.getTag())) {
			progressText = "" + progress;
			loadingText.setText(progress + "%");
		}
	}

}
