/*
 * Item view for one downloadable package that shows its download state through a status image,
 * status text and a progress bar. It owns a PackageResourceDownloader created with itself as
 * observer, so every progress, error and completion event from that downloader lands here. Views
 * and the downloader are set up only in onFinishInflate, so the view must be inflated from a
 * layout. resourceUrl and packageKey need to be set before startDownload or a status click.
 */
package com.sybelio.jzt.pointread.down;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfoItem;
import com.sybelio.jzt.pointread.view.ParentBookFunProgressView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class ParentBookItemLinearLayout extends RelativeLayout implements GetResourcesObserver {

	Logger2 logger = new Logger2("GameItemLinearLayout");

	private Context context;

	public PackageResourceDownloader downloader;
	public ParentBookDetailFunInfoItem itemInfo;
	public RelativeLayout statusLayout;
	public AutoDownloadImgView itemImage;
	public ImageView statusImage;
	public TextView statusText;
	public ParentBookFunProgressView progressView;
	public String resourceUrl;
	/**
	 * Also serves as the expected MD5 that startDownload passes to the downloader.
	 */
	public String packageKey = "";
	/**
	 * Set true by every onResourcesError call, network errors included, and reset by
	 * startDownload.
	 */
	public boolean hasError = false;
	public String statParam1 = "";
	public String statParam2 = "";

	public ParentBookItemLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	public ParentBookItemLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	public void setItemInfo(ParentBookDetailFunInfoItem resourceInfo) {
		this.itemInfo = resourceInfo;
	}

	public void showStatus() {
		statusText.setVisibility(View.VISIBLE);
	}

	public void setStatusText(String text, boolean isError) {
		statusText.setText(text);
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	public void setPackageKey(String key) {
		this.packageKey = key;
	}

	public void setStatParams(String param1, String param2) {
		statParam1 = param1;
		statParam2 = param2;
	}

	private void initViews() {
		downloader = new PackageResourceDownloader(this);
		itemImage = (AutoDownloadImgView) findViewById(R.id.parent_book_fun_item_image);
		statusLayout = (RelativeLayout) findViewById(R.id.parent_book_fun_down_layout);
		progressView = (ParentBookFunProgressView) findViewById(R.id.parent_book_fun_down_progress);
		statusImage = (ImageView) findViewById(R.id.parent_book_fun_down_image_status);
		statusText = (TextView) findViewById(R.id.parent_book_fun_down_info_status);

		// Clicks are ignored until setItemInfo has supplied a non-null item.
		statusLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemInfo != null) {
					handleStatusClick();
				}
			}
		});
	}

	protected void handleStatusClick() {
		// UnPackage and Download both restart the download on the downloader directly. The MD5
		// from the last startDownload() stays in effect, and the image and text are not reset. The
		// other states do nothing.
		PackageResourceDownloader.DownloadStatus status = downloader.getDownloadStatus(resourceUrl);
		switch (status) {
		case enPackageResouseDownloadStatus_UnPackage:
		case enPackageResouseDownloadStatus_Download:
			downloader.startDownload(resourceUrl);
			break;
		case enPackageResouseDownloadStatus_Run:
			if (itemInfo != null) {
			}
			break;
		default:
			break;
		}
	}

	public void startDownload() {
		if (downloader != null) {
			// The view goes back to the loading state before the request, since an earlier error
			// may have left error text and image.
			setVisibility(View.VISIBLE);
			statusText.setText("");
			hasError = false;
			statusImage.setImageResource(R.drawable.parent_book_fun_down_loading);
			// An empty packageKey turns off the MD5 check; the completed zip is then unpacked
			// unchecked.
			downloader.setExpectedMd5(this.packageKey);
			downloader.startDownload(resourceUrl);
		}
	}

	/**
	 * 资源状态不可用时提示检查内存卡
	 * 
	 */
	public void checkStorageAvailable(ParentBookDetailFunInfoItem item) {
		// Only UnPackaging and No_SD_Card reach the default branch, so an item being unpacked also
		// shows the toast.
		PackageResourceDownloader.DownloadStatus status = downloader.getDownloadStatus(item.zip_url);
		switch (status) {
		case enPackageResouseDownloadStatus_UnPackage:
		case enPackageResouseDownloadStatus_Download:
		case enPackageResouseDownloadStatus_Run:
		case enPackageResouseDownloadStatus_Downloading:
			break;
		default:
			ToastUtil.makeText("请检查内存卡是否可用！").show();
			break;
		}
	}

	/**
	 * True only when the key's cache entry is a directory, as getCachedPath also requires; any
	 * exception is printed and yields false.
	 */
	public static boolean isCached(String key) {
		try {
			File file = CacheManager.getInstance().getCacheFile(key);
			if (file != null) {
				File resFile = new File(file.getPath());
				return file.isDirectory();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onResourcesCompleted(String url, CompletedResource resource) {
		// The downloader also forwards the zip-stage completion; the non-file check skips it, so
		// the item hides only after unpacking produces a directory. GONE, unlike INVISIBLE at 100%
		// progress, also frees the layout space.
		if (!resource.getCompleteFile().isFile()) {
			progressView.setProgress(100);
			setVisibility(View.GONE);
			StatsTracker.logEvent("m_kwFidGWy", "o_pQvgPzfD", new String[] { statParam1, statParam2 });
		}
	}

	@Override
	public void onResourcesError(String url, ErrorInfo errorInfo) {
		setVisibility(View.VISIBLE);
		hasError = true;
		String errorText = "";
		// 2006 and 2007 return early: they set the network text and image but skip the progress
		// error state, the toast and the stats event. 3002 also comes from the downloader on an
		// MD5 mismatch and shows the unzip-failure text.
		switch (errorInfo.getErrorCode()) {
		case 2002:
			errorText = "SD卡空间不足，清理后，重新下载！";
			break;
		case 2004:
			errorText = "要下载的文件不存在，请联系客服！";
			break;
		case 2005:
			errorText = "下载失败, 点击重试";
			break;
		case 2006:
		case 2007:
			statusText.setText("网络连接失败，请检查网络! 点击重试");
			statusImage.setImageResource(R.drawable.parent_book_fun_down_network_error);
			return;
		case 2008:
			errorText = "下载地址错误，请联系客服！";
			break;
		case 3002:
		case 3005:
			errorText = "解压缩失败，请重新下载！";
			break;
		case 3003:
			errorText = "MD5教研蛇摆！";
			break;
		case 3004:
			errorText = "要下载的文件找不到，请重新下载！";
			break;
		case 3006:
			errorText = "空间不足，请重新下载！";
			break;
		case 3007:
			errorText = "下载文件格式出错，请重新下载！";
			break;
		default:
			break;
		}
		// Unmapped codes show a generic retry text. In both branches errorText then gains the code
		// and message for the stats event only; e.g. code 2008 with message m logs the mapped text
		// followed by 2008m.
		if (StringUtils.isEmpty(errorText)) {
			statusText.setText("下载失败,点击重试");
			errorText += errorInfo.getErrorCode() + errorInfo.getErrorMessage();
		} else {
			statusText.setText(errorText);
			errorText += errorInfo.getErrorCode() + errorInfo.getErrorMessage();
		}
		statusImage.setImageResource(R.drawable.parent_book_fun_down_error);
		progressView.showErrorState();
		String expStr = "";
		if (errorInfo != null && errorInfo.getException() != null) {
			expStr = errorInfo.getException().getMessage();
			ToastUtil.makeText(expStr).show();
		}
		StatsTracker.logEvent("m_kwFidGWy", "o_Zj8KPKg9", new String[] { statParam1, statParam2, errorText + "Exp:" + expStr });
	}

	@Override
	public void onProgress(int progress, String fileName) {
		String text = "正在下载:" + progress + "%";
		// At 100 the item turns INVISIBLE but keeps its space. Any other value, e.g. 42, shows it
		// with the text 正在下载:42%.
		if (progress != 100) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.INVISIBLE);
		}
		statusImage.setImageResource(R.drawable.parent_book_fun_down_loading);
		statusText.setText(text);
		statusText.setVisibility(View.VISIBLE);
		progressView.setProgress(progress);
	}

	public void showPaused() {
		statusImage.setImageResource(R.drawable.parent_book_fun_down_pause);
		statusText.setText("");
		statusText.setVisibility(View.INVISIBLE);
	}
}
