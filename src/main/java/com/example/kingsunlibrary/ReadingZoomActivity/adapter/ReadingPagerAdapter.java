/*
 * Builds the pages of a reader ViewPager for a fixed range of book pages. For each position it
 * finds the page's folder under the current course path and loads the background image and the
 * button configuration. It hands both to a PageLayoutZoom together with any highlight or zoom
 * marker meant for that position. Each page is registered with ReadingViewPager for its scroll
 * transform, and turn-button clicks go to an OnPageTurnListener.
 */
package com.example.kingsunlibrary.ReadingZoomActivity.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.kingsunlibrary.LibMain.bean.DialogButtonConfig;
import com.example.kingsunlibrary.R;
import com.example.kingsunlibrary.ReadingZoomActivity.ReadingZoomActivity;
import com.example.kingsunlibrary.Widget.PageLayoutZoom;
import com.example.kingsunlibrary.Widget.ZoomImageView;
import com.example.kingsunlibrary.utils.DialogButtonConfigParser;
import com.example.kingsunlibrary.utils.PrefsHelper;
import com.example.kingsunlibrary.utils.UploadRequest;
import com.lidroid.xutils.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReadingPagerAdapter extends PagerAdapter implements View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private OnPageTurnListener turnListener;// 翻页回调
	private Handler handler;
	private List<DialogButtonConfig> pendingConfigs = new ArrayList<DialogButtonConfig>();

	/**
	 * These four values are static, so every adapter instance shares them. A value of -1 means no
	 * marker, and a marker applies only to the page whose position matches.
	 */
	public static int highlightPosition = -1;// 设置重点标签
	public static int highlightValue = -1;// 设置重点标签
	public static int zoomPosition = -1;// 设置放大镜标签
	public static int zoomValue = -1;// 设置放大镜标签

	private int startPage = 0;
	private int endPage = 0;
	
	/* 密钥phrase */
	String cipherKey;

	/* 当前path */
	private String pagePath;
	String backgroundPath;
	private String configPath;
	private final String TAG = "ReadingPagerAdapter";

	public ReadingViewPager pager;

	public ReadingPagerAdapter(Context context, ReadingViewPager pager, int startPage, int endPage, Handler handler) {
		this.context = context;
		this.pager = pager;
		this.handler = handler;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = new BitmapUtils(context);
		this.startPage = startPage;
		this.endPage = endPage;
		cipherKey = ReadingZoomActivity.pchKey;
	}

	@Override
	public int getCount() {
		// The count includes both ends; for example, startPage 5 and endPage 12 give 8 pages.
		return endPage - startPage + 1;
	}

	public static void setHighlight(int pos, int value) {
		highlightPosition = pos;
		highlightValue = value;
	}

	public static void setZoom(int pos, int value) {
		zoomPosition = pos;
		zoomValue = value;
	}

	public void setOnPageTurnListener(OnPageTurnListener listener) {
		this.turnListener = listener;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = inflater.inflate(R.layout.item_reading_page_zoom, null);
		ZoomImageView siv = (ZoomImageView) view.findViewById(R.id.sdv_item_reading_page);

		int highlight = -1;
		int zoom = -1;

		if (highlightValue != -1) {
			if (position == highlightPosition) {
				highlight = highlightValue;
			}
		}

		if (zoomValue != -1) {
			if (position == zoomPosition) {
				zoom = zoomValue;
			}
		}
		PageLayoutZoom ll = (PageLayoutZoom) view.findViewById(R.id.pl_item_reading_page);
		// Folder names use the absolute page number padded to three digits; for example, startPage
		// 5 at position 2 gives "page007".
		pagePath = PrefsHelper.getString(context, "currCoursePath") + "page" + String.format("%03d", startPage + position);
		backgroundPath = pagePath + "/bg.jpg";
		
		configPath = pagePath + "/DialogButtonConfig.xml";
		// Both paths pass through a call with cipherKey. Its results are what the bitmap decoder
		// and the config parser receive.
		String decryptedBackgroundPath = com.sunshine.paypkg.cipher.a_2.a("diandu", backgroundPath, cipherKey);
		String decryptedConfigPath = com.sunshine.paypkg.cipher.a_2.a("diandu", configPath, cipherKey);
		
		siv.setImageBitmap(UploadRequest.decodeBitmap(decryptedBackgroundPath, context));
		
		try {
			List<DialogButtonConfig> configs = DialogButtonConfigParser.parse(context, decryptedConfigPath);

			// pendingConfigs is shared across pages, so it is filled for this page, passed on, and
			// emptied before the next page is built. If parsing throws, the page keeps its
			// background but gets no configs.
			pendingConfigs.addAll(configs);

			ll.setConfigs(pendingConfigs, handler, highlight, zoom, position, startPage, siv);
			pendingConfigs.clear();
		} catch (IOException e) {
			e.printStackTrace();
		}

		view.setId(position);
		view.setTag(ll);
		container.addView(view);
		// The view's id is its position and its tag is its PageLayoutZoom. Registering it with the
		// pager is what lets ReadingViewPager.onPageScrolled transform it.
		pager.setObjectForPosition(view, position);
		
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Only the two turn buttons are handled, and nothing happens when no listener is set.
		if (id == R.id.bt_turnLeftPage) {
			if (turnListener != null) {
				turnListener.onLeftPageTurn();
			}
		} else if (id == R.id.bt_turnRightPage && turnListener != null) {
			turnListener.onRightPageTurn();
		}
	}

	public interface OnPageTurnListener {
		public void onLeftPageTurn();

		public void onRightPageTurn();
	}
}
