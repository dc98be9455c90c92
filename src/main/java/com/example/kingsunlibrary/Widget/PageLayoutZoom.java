/*
 * Lays tappable hotspots over a zoomable page picture and plays each hotspot's decrypted audio.
 * setConfigs reads the picture's intrinsic size, registers for its scale changes and builds one
 * child view per config. onMeasure and onLayout map each config rectangle from a 747×1046
 * reference page to drawable pixels and then through the zoom matrix; onDraw outlines the same
 * rectangles. Taps go to clickListenr, which branches on ReadingZoomActivity.readMode and, in mode
 * 3, records range start and end points in ReadingZoomActivity's static fields. The playback
 * methods chain their next step in MediaPlayer completion listeners and signal the Handler with
 * numeric message codes; setConfigs must run before any measure or draw, since buttons is null
 * until then.
 */
package com.example.kingsunlibrary.Widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.kingsunlibrary.LibMain.bean.DialogButtonConfig;
import com.example.kingsunlibrary.R;
import com.example.kingsunlibrary.ReadingZoomActivity.ReadingZoomActivity;
import com.example.kingsunlibrary.utils.AudioPlayerHelper;
import com.example.kingsunlibrary.utils.ButtonStyleHelper;
import com.example.kingsunlibrary.utils.PrefsHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sunshine.paypkg.cipher.FileCipher;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DrawAllocation")
public class PageLayoutZoom extends ViewGroup implements ZoomImageView.OnScaleChangeListener{

	private final String TAG = "PageLayout";
	private Context context;
	/**
	 * Configs whose rectangles onDraw outlines in green as range start and end; onDraw overwrites
	 * them from firPos and endPos whenever those index into configs.
	 */
	public DialogButtonConfig firstdialogConfig, endDialogButtonConfig;
	private List<DialogButtonConfig> configs = new ArrayList<DialogButtonConfig>();
	/**
	 * Reference page size that config coordinates are given in; onMeasure sets widthScale =
	 * drawable width / 747, so a 1494 px wide drawable gives widthScale 2.
	 */
	private final float stanardWidth = 747f;
	private final float stanardHeight = 1046f;
	private float widthScale = 1;
	private float heightScale = 1;
	private float layoutWidth = 0, layoutHeight = 0;
	/**
	 * One view per config, in the same order; onMeasure and onLayout pair child i with
	 * configs.get(i), so the two must stay the same length and order.
	 */
	private SimpleDraweeView[] buttons;
	private int mDrawableWidht, mDrawableHeight;
	/**
	 * Filled by setBorderLine from the start config, or from the full layout size when that config
	 * is null.
	 */
	private float borderStartX = 0, borderStartY = 0, borderStartWidth = 0,
			borderStartHeight = 0;
	private float frameLeft, frameRight, frameTop, frameBottom;
	/**
	 * Position autoReading resumes from; it advances on each completed clip and returns to 0 after
	 * the last one.
	 */
	private int lastIndex = 0;
	/**
	 * Static, so every instance shares it: the hotspot drawn red in onDraw, with -1 meaning none.
	 */
	public static int index = 0;
	public int firstPosition = -1, endPosition = -1;
	public int currentFUDUpage = -1;
	public int firstFuDuPage = -1, endFuDuPage = -1;
	private int currentPagge = -1;
	private int startPage = -1;
	/**
	 * Set true by onDraw once a start outline is drawn in mode 3; clickListenr uses it to choose
	 * between picking a start point and the later range branches.
	 */
	public static boolean tag_FUdu = false;
	private int mTag = -1;
	private String newImgPath;
	private String pchkey;
	public static boolean removeAll = false;
	public static  boolean forSingle = false;
	public static boolean showEndPopupWindow = true;
	public static boolean fuduState = false;
	private Handler handler;
	public static boolean red_state = true;
	public static boolean FirstOrCurrentPage = true;
	/**
	 * Zoom-matrix translation from OnScaleChanged; with mScaleX and mScaleY it is zero until the
	 * first callback, so children measure to zero size until then.
	 */
	private float mDx, mDy;
	/**
	 * Static range positions; setConfigs writes them through this, which still sets the shared
	 * static fields.
	 */
	public static int firPos = -1, endPos = -1;
	private float mScaleX, mScaleY;
	/**
	 * Set when the current start (or, below, end) hotspot is tapped again, so the next tap moves
	 * that point instead of playing.
	 */
	public static boolean choose_again_kaishi = false;
	public static boolean choose_again_jieshu = false;
	public static boolean choose_red_show = true;
	/**
	 * True draws unselected rectangles gray, false leaves them transparent.
	 */
	public static boolean redOrblue = true;
	public static boolean currentToread=false;//⭕判断是否正在播放中的标志
	
	public static float mSpeed=0.7f;//⭕获得设置播放的速度值

	public PageLayoutZoom(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// ViewGroups skip onDraw by default; without this the outlines would never be painted.
		this.setWillNotDraw(false);
		this.setOnClickListener(null);
	}

	public PageLayoutZoom(Context context) {
		super(context);
		this.context = context;
		this.setWillNotDraw(false);
		this.setOnClickListener(null);
	}

	public void setConfigs(List<DialogButtonConfig> configs, Handler handler,
			
			int firPos, int endPos, int currentPagge, int startPage, ZoomImageView ivPagePicture) {
		// The picture must already hold a drawable here; its intrinsic size is what onMeasure
		// divides by the reference page size.
		Drawable drawable = ivPagePicture.getDrawable();
		mDrawableWidht = drawable.getIntrinsicWidth();
		mDrawableHeight = drawable.getIntrinsicHeight();
		ivPagePicture.setOnScaleChangeListener(this);
		// The list is copied, so later changes to the caller's list cannot shift the
		// index-to-child pairing.
		this.configs = new ArrayList<DialogButtonConfig>(configs);
		this.handler = handler;
		buttons = new SimpleDraweeView[configs.size()];
		this.currentPagge = currentPagge;
		this.startPage = startPage;
		this.firPos = firPos;
		this.endPos = endPos;
		// Child views are rebuilt first so requestLayout measures exactly one child per new
		// config.
		initialize();
		
		requestLayout();
	}
	

	/**
	 * 判断当前页中点击的位置是否在已经圈定的范读范围之内
	 *
	 * @param position  1.此时的点击为不包括结束点在内地点击
	 * @param ItemPageP 2.当前页坐标
	 * @param firFDpage 3.范读页最开始的页数参数
	 * @param endFDpage 4.范读页最结尾的页数参数
	 * @param firFDposit 5.范读页最开始的位置参数
	 * @param endFDposit 6.范读页最结尾的位置参数
	 * @return 在范围之内返回true
	 */
	private boolean yunei(int position, int ItemPageP,
			int firFDpage, int endFDpage, int firFDposit,
			int endFDposit) {
		// Example on one page with start 3 and end 7: positions 4 to 6 are inside, 3 and 7 are
		// not. Across pages, the start page counts positions after the start, the end page
		// positions before the end, and middle pages count every position.
		boolean isWithinSelection = false;
		if (ReadingZoomActivity.currentPage >= ReadingZoomActivity.fuduStartPage) {
			if (ReadingZoomActivity.currentPage <= ReadingZoomActivity.fuduEndPage) {
				isWithinSelection = true;//此时的当前页坐标不比开始的页坐标小，也不比结束的大
				if (ReadingZoomActivity.currentPage == ReadingZoomActivity.fuduStartPage
						&& ReadingZoomActivity.currentPage == ReadingZoomActivity.fuduEndPage) {
					if (position <= ReadingZoomActivity.fuduStartPosition // 开始位置点最前面
							|| position >= ReadingZoomActivity.fuduEndPosition)// 结束位置点最后面
						isWithinSelection = false; // 点击位置是不在其位置点之内的
				} else {
					if (ReadingZoomActivity.currentPage == ReadingZoomActivity.fuduStartPage && ReadingZoomActivity.currentPage < ReadingZoomActivity.fuduEndPage) {
						if (position <= ReadingZoomActivity.fuduStartPosition)
							isWithinSelection = false;
					} else if (ReadingZoomActivity.currentPage > ReadingZoomActivity.fuduStartPage &&
							ReadingZoomActivity.currentPage == ReadingZoomActivity.fuduEndPage)
						if (position >= ReadingZoomActivity.fuduEndPosition)
							isWithinSelection = false;
				}
			}
		}
		return isWithinSelection;
	}

	/**
	 * 不在开始点的前面：
	 * 1. 条件(1)，此时的当前页坐标比开始的页坐标大，说明是后面的
	 * 2. 条件(2)，此时的当前页坐标虽然与开始的页坐标一样，但是点击的位置却不在开始的位置点前面，此时也是合法的！
	 *			 注意，这里的条件包括等于，可以追上原值的，也可以比原值更后面的值
	 * @param position
	 * @return
	 */
	private boolean noFrontFirstPosition(int position) {
		// && binds tighter than ||, so this is true when the start page is before the current
		// page, or on the start page when position ≥ start. Example: start page 3, position 5: on
		// page 3 position 5 is true and 4 is false; on page 4 any position is true.
		if (ReadingZoomActivity.fuduStartPage < ReadingZoomActivity.currentPage || ReadingZoomActivity.fuduStartPage != -1
				&& ReadingZoomActivity.fuduStartPage == ReadingZoomActivity.currentPage && (position > ReadingZoomActivity.fuduStartPosition || position == ReadingZoomActivity.fuduStartPosition))
			return true;
		else
			return false;
	}
	
	private void initialize() {
		// Every call drops the old children and builds fresh ones, which also clears their
		// selected state.
		removeAllViews();
		pchkey = ReadingZoomActivity.pchKey;
		for (int i = 0; i < buttons.length; i++) {
			DialogButtonConfig config = configs.get(i);
			buttons[i] = new  SimpleDraweeView(context);
		

			// Copied into a final local so each listener keeps its own position.
			final int tempIndex = i;
			buttons[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListenr(tempIndex);
					// Assigned after clickListenr, so the tapped position wins over any index
					// clickListenr set, such as the 0 in the range-end branch.
					index = tempIndex;
					invalidate();
				}
			});
			addView(buttons[i]);
		}
	}

	/**
	 * 电子教材单读(单击时圈出图元)
	 *
	 * @param tempIndex
	 * @param config
	 */
	public void oneRead(final int tempIndex, final DialogButtonConfig config) {
		// Stops any playing clip and clears the frame before playing, so only one clip runs at a
		// time.
		handler.sendEmptyMessage(1048581);
		handler.sendEmptyMessage(1048857);
		AudioPlayerHelper.stop();
		removeFrame();
		// removeFrame has just set index to -1; this restores the tapped position for the red
		// outline.
		index = tempIndex;
		setBorderLine(config, config);
		zoomInArea();
		newImgPath = FileCipher.decryptFile("DianDu", PrefsHelper.getString(context, "currCoursePath") + config.getSoundFilePath(), pchkey);
		AudioPlayerHelper.play(context, newImgPath);
		AudioPlayerHelper.getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				resetArea();
				// The player is reset before the handler is told and the views are rebuilt.
				AudioPlayerHelper.getPlayer().reset();
				handler.sendEmptyMessage(1048581);
				index = tempIndex;
				initialize();
			}
		});
	}

	public void zoomInArea() {

	}

	/**
	 * 复读
	 *
	 * @param tempIndex
	 * @param tempConfig
	 */
	public void repeatOrsingle(final int tempIndex, final DialogButtonConfig tempConfig) {
		// Stops the previous clip first so the completion listener set below is the only one that
		// fires.
		AudioPlayerHelper.stop();
		handler.sendEmptyMessage(1048581);
		index = tempIndex;
		setBorderLine(tempConfig, tempConfig);
		removeFrame2();
		zoomInArea();
		String soundPath = FileCipher.decryptFile("diandu", PrefsHelper.getString(context, "currCoursePath")
				+ tempConfig.getSoundFilePath(), pchkey);
		AudioPlayerHelper.play(context, soundPath);
		// In mode 2 the same hotspot loops by calling this method again on each completion until
		// something stops the player; other modes play once, then clear the selection.
		if (ReadingZoomActivity.readMode == 2) {
			AudioPlayerHelper.getPlayer().setOnCompletionListener(
					new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							resetArea();
							repeatOrsingle(tempIndex, tempConfig);
						}
					});

		} else {
			AudioPlayerHelper.getPlayer().setOnCompletionListener(
					new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							resetArea();
							index = -1;
							initialize();
						}
					});
		}
	}

	/**
	 * 自动点读
	 */
	public void autoReading() {
		// With no hotspots, message 1048580 goes to the handler at once and no audio is played.
		if (configs.size() == 0) {
			handler.sendEmptyMessage(1048580);
		} else {
			// Zero or -1 resumes from lastIndex, so after removeFrame playback continues from the
			// last saved position.
			if(index<=0){
			
				index = lastIndex;
				}
			currentToread= true;
			zoomInArea();
			String soundPath = FileCipher.decryptFile("diandu", PrefsHelper.getString(context,
					"currCoursePath") + configs.get(index).getSoundFilePath(), pchkey);
			AudioPlayerHelper.play(context, soundPath);
			AudioPlayerHelper.getPlayer().setOnCompletionListener(
					new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// Example with three configs: clips 0 and 1 each post 1048579 after
							// 1000 ms and advance; clip 2 fails 2 < 2, so lastIndex returns to 0
							// and the frame is cleared.
							if(index<configs.size() -1){
							handler.sendEmptyMessageDelayed(1048579, 1000);
							lastIndex++;
							index = lastIndex;
							}else {
								lastIndex=0;
								removeFrame();
								handler.sendEmptyMessage(1048580);
							}
							currentToread=false;
							resetArea();
						}
					});
		}
	}

	/**
	 * 范读
	 *
	 * @param firFDposit
	 *            开始点
	 * @param endFDposit
	 *            结束点
	 * @param firFDpage
	 *            开始页
	 * @param endFDpage
	 *            结束页
	 * @param page
	 *            当前页
	 */

	public void fuduReading(int firFDposit, int endFDposit, int firFDpage,
			int endFDpage, int page) {
		firstPosition = firFDposit;
		endPosition = endFDposit;
		firstFuDuPage = firFDpage;
		endFuDuPage = endFDpage;
		currentFUDUpage = page;

		if (configs.size() == 0) {
			handler.sendEmptyMessage(1048675);
		} else {
			// The outline configs are taken only on the pages that hold the range ends, and only
			// when a position was given.
			if ((page == ReadingZoomActivity.fuduStartPage) && (firFDposit != -1)) {
				firstdialogConfig = configs.get(firFDposit);
			}
			if ((page == endFDpage) && (endFDposit != -1)) {
				endDialogButtonConfig = configs.get(endFDposit);
			}

			// On the start page index is raised to at least the start position; elsewhere to at
			// least 0. The entry before index becomes the border start, or the whole layout when
			// there is none.
			if (page == ReadingZoomActivity.fuduStartPage) {
				if (index <= firFDposit) {
					index = firFDposit;
					setBorderLine(null, configs.get(index));
				} else {
					setBorderLine(configs.get(index - 1), configs.get(index));
				}
			} else {
				if (index <= 0) {
					index = 0;
					setBorderLine(null, configs.get(index));
				} else {
					setBorderLine(configs.get(index - 1), configs.get(index));
				}
			}
			currentToread= true;
			zoomInArea();
			String soundPath = FileCipher.decryptFile("diandu", PrefsHelper.getString(context, "currCoursePath")
					+ configs.get(index).getSoundFilePath(), pchkey);
			AudioPlayerHelper.play(context, soundPath);
			AudioPlayerHelper.getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					resetArea();
					// On the end page playback stops after endFDposit; on other pages it runs to
					// the last config, then stops with a 1000 ms delayed 1048675.
					if (page == endFDpage) {
						if (index < endFDposit) {
							index++;
							handler.sendEmptyMessageDelayed(1048672, 1000);
						} else {
							index = 0;
							removeFrame();
							handler.sendEmptyMessage(1048675);
						}
					} else {
						if (index < configs.size() - 1) {
							index++;
							handler.sendEmptyMessageDelayed(1048672, 1000);

						} else {
							lastIndex = 0;
							index = 0;
							removeFrame();
							handler.sendEmptyMessageDelayed(1048675, 1000);
						}
					}
					currentToread=false;
				}
			});
		}
	}

	/**
	 * 清除选中状态并重新创建图元
	 */
	public void removeFrame() {
		// index -1 removes the red outline, and initialize rebuilds the children.
		index = -1;
		initialize();
	}

	public void removeFrame2() {
		postInvalidate();
	}

	/**
	 * 图元的点击事件回调
	 */
	private void clickListenr(int i) {
		final DialogButtonConfig config = configs.get(i);
		// Any mode other than 3 plays the tapped hotspot through repeatOrsingle.
		if (3 != ReadingZoomActivity.readMode) {
			repeatOrsingle(i, config);
		} else if (3 == ReadingZoomActivity.readMode && tag_FUdu) {
			// 范读图元的选中操作
			if (ReadingZoomActivity.fuduStartPage == ReadingZoomActivity.currentPage && ReadingZoomActivity.fuduStartPosition == i && (!choose_again_kaishi)) {
				choose_again_kaishi = true;
				handler.removeMessages(1048580);
				AudioPlayerHelper.stop();
				handler.removeMessages(1048672);
				removeFrame();
				handler.sendEmptyMessage(1048581);
				Toast.makeText(context, R.string.select_again_tips, Toast.LENGTH_SHORT).show();
			} else if (choose_again_kaishi) {
				// With no end chosen yet any tap becomes the new start; otherwise it must come
				// before the end, on an earlier page or at a lower position on the end page.
				if (ReadingZoomActivity.fuduEndPage == -1) {
					ReadingZoomActivity.fuduStartPage = ReadingZoomActivity.currentPage;
					ReadingZoomActivity.fuduStartPosition = i;
					firstdialogConfig = config;
					setBorderLine(config, config);
					choose_again_kaishi = false;
				} else if (ReadingZoomActivity.fuduEndPage != -1) {
					if (ReadingZoomActivity.currentPage > ReadingZoomActivity.fuduEndPage) {
						Toast.makeText(context, R.string.beginnoend, Toast.LENGTH_SHORT).show();
					} else if ((ReadingZoomActivity.currentPage == ReadingZoomActivity.fuduEndPage && i >= ReadingZoomActivity.fuduEndPosition)) {
						Toast.makeText(context, R.string.beginnoend, Toast.LENGTH_SHORT).show();
					} else {
						ReadingZoomActivity.fuduStartPage = ReadingZoomActivity.currentPage;
						ReadingZoomActivity.fuduStartPosition = i;
						firstdialogConfig = config;
						ReadingZoomActivity.fuduStartConfig = config;
						setBorderLine(config, config);
						choose_again_kaishi = false;
					}
				}
			} else {
				// Same re-pick flow as above for the end point.
				if ((ReadingZoomActivity.fuduEndPage == ReadingZoomActivity.currentPage && ReadingZoomActivity.fuduEndPosition == i) && (!choose_again_jieshu)) {
					choose_again_jieshu = true;
					handler.removeMessages(1048580);
					AudioPlayerHelper.stop();
					handler.removeMessages(1048672);
					removeFrame();
					handler.sendEmptyMessage(1048581);
					Toast.makeText(context, R.string.select_end_again, Toast.LENGTH_SHORT).show();
				} else if (choose_again_jieshu) {
					// A new end must come after the start: on a later page, or at a higher
					// position on the start page.
					if (ReadingZoomActivity.currentPage < ReadingZoomActivity.fuduStartPage) {
						Toast.makeText(context, R.string.endnobeforebegin, Toast.LENGTH_SHORT).show();
					} else if (ReadingZoomActivity.currentPage == ReadingZoomActivity.fuduStartPage && i <= ReadingZoomActivity.fuduStartPosition) {
						Toast.makeText(context, R.string.endnobeforebegin, Toast.LENGTH_SHORT).show();
					} else {
						ReadingZoomActivity.fuduEndPage = ReadingZoomActivity.currentPage;
						ReadingZoomActivity.fuduEndPosition = i;
						endDialogButtonConfig = config;
						ReadingZoomActivity.fuduEndConfig = config;
						setBorderLine(config, config);
						choose_again_jieshu = false;
					}
				} else {
					// Only the position and ReadingZoomActivity's static range fields decide the
					// result.
					boolean isWithinSelection = yunei(i, currentFUDUpage, firstFuDuPage,
							endFuDuPage, firstPosition, endPosition);
					// With both ends set, a tap outside the range just plays that hotspot.
					if ((ReadingZoomActivity.fuduStartPosition != -1 && ReadingZoomActivity.fuduEndPosition != -1) && !isWithinSelection) {
						repeatOrsingle(i, config);

					} else {
						// 结束点不可超过开始点
						if (noFrontFirstPosition(i)){
							// fuduState false means this tap sets the end point: message 1048660
							// carries its position and config, and the flag is set so later taps
							// play single clips.
							if (fuduState) {
                                FirstOrCurrentPage = false;
                                oneRead(i, config);

							} else {
								Message msg = new Message();
								msg.what = 1048660;
								msg.arg1 = i;
								msg.obj = config;
								handler.sendMessage(msg);
								endPosition = i;
								index = 0;
								endDialogButtonConfig = config;
								setBorderLine(config, config);
								fuduState = true;
								red_state = true;
							}

						} else {
							Toast.makeText(context, R.string.endnobeforebegin, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		} else if (3 == ReadingZoomActivity.readMode && !tag_FUdu) {
			// 范读模式 选择开始点
			Message msg = new Message();
			msg.what = 1048656;
			msg.arg1 = i;
			firstPosition = i;
			index = firstPosition;
			handler.sendMessage(msg);
			setBorderLine(config, config);
			firstdialogConfig = config;
			red_state = false;
		}
	}

	/**
	 * Clears the selection and makes autoReading restart from the first hotspot.
	 */
	public void reset() {
		index = -1;
		lastIndex = 0;
	}

	/* 系统提供了绘制时间的顺序：
	第一步：drawBackground(canvas) 绘制背景
	第二步：onDraw(canvas) 绘制自己
	第三步：dispatchDraw(canvas) 绘制子组件
	第四步：onDrawForegroud(canvas) 绘制装饰
   第五步：drawDefaultFocusHighlight(canvas) 绘制焦点高亮

  */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		Log.i(TAG, "the size of this ViewGroup is ----> " + count);
		// The group takes whatever size its parent offers.
		layoutWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		layoutHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		Log.i(TAG, "**** specSize_Widht " + layoutWidth
				+ " * specSize_Heigth   *****" + layoutHeight);
		widthScale = mDrawableWidht / stanardWidth;
		heightScale = mDrawableHeight / stanardHeight;
		this.setMeasuredDimension((int) layoutWidth,
				(int) layoutHeight);
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			// Example: config width 100, widthScale 2, zoom 1.5 gives a 300 px wide child.
			int childWidth = (int) (this.configs.get(i).getWidth() * widthScale * mScaleX);
			int childHeight = (int) (this.configs.get(i).getHeight() * heightScale * mScaleY);
			android.view.ViewGroup.LayoutParams lp = new LayoutParams(
					childWidth, childHeight);
			view.setLayoutParams(lp);
			measureChild(view, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.i(TAG, "**** onLayout start ****");
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			// Example: cX 50, widthScale 2, mScaleX 1.5 and mDx 20 place the child's left edge at
			// 170.
			int cx = (int) (this.configs.get(i).getcX() * widthScale * mScaleX);
			int cy = (int) (this.configs.get(i).getcY() * heightScale * mScaleY);
			Log.i(TAG, "**** MeasuredWidth ****" + view.getMeasuredWidth());
			Log.i(TAG, "**** MeasuredHeight ****" + view.getMeasuredHeight());
			view.layout(cx+(int)mDx, cy+(int)mDy, cx + view.getMeasuredWidth()+(int)mDx,
					cy + view.getMeasuredHeight()+(int)mDy);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(2 * widthScale);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.SQUARE);// 设置线冒样式
		paint.setStrokeJoin(Paint.Join.ROUND); // 设置两条线连接处的样式
		paint.setAntiAlias(true); // 个人理解设置抗锯齿有部分渲染的作用
		paint.setDither(true);
		for (int i = 0; i < buttons.length; i++) {
			DialogButtonConfig config = this.configs.get(i);
			// Base color first; the selected index then overrides it with red.
			if(redOrblue){
				paint.setColor(Color.GRAY);
			}else{
				paint.setColor(Color.TRANSPARENT);
			}
		
			if (index == i) {
				paint.setColor(Color.RED);
			}
			// mDx, mDy 手势缩放时的平移量
			// mScaleX, mScaleY 手势缩放时，x 和 y 方向的缩放系数
			float start_x = config.getcX() * widthScale * mScaleX + mDx;
			// Same mapping as onLayout, so each outline frames its child view.
			float start_y = config.getcY() * heightScale * mScaleY + mDy;
			float end_x = (config.getcX() + config.getWidth()) * widthScale * mScaleX + mDx;
			float end_y = (config.getcY() + config.getHeight()) * heightScale * mScaleY + mDy;
			// Corner radius grows with the drawable scale: 15 reference units times widthScale.
			canvas.drawRoundRect(new RectF(start_x, start_y, end_x, end_y), widthScale * 15,
					widthScale * 15, paint); // 圆角弧度
		}
		
		// 添加范读功能的实现：开始点和结束点
		if(firPos != -1 && firPos < configs.size()){
			firstdialogConfig = configs.get(firPos);
		}
		if(endPos != -1 && endPos<configs.size()){
			endDialogButtonConfig = configs.get(endPos);
		}
		// Start and end outlines are drawn only in mode 3 and only on the page that holds them,
		// with a thicker 3 × widthScale stroke.
		if ((firstdialogConfig != null)
				&& (ReadingZoomActivity.readMode == 3)
				&& (ReadingZoomActivity.fuduStartPage == ReadingZoomActivity.currentPage))
		{
			paint.setStrokeWidth(3 * widthScale);
			paint.setColor(Color.GREEN);
			// Drawing the start outline also sets tag_FUdu, which moves later taps in clickListenr
			// past start selection.
			tag_FUdu = true;
			float start_x1 = firstdialogConfig.getcX() * widthScale * mScaleX
					+ mDx;
			float start_y1 = firstdialogConfig.getcY() * heightScale * mScaleY
					+ mDy;
			float end_x1 = (firstdialogConfig.getcX() + firstdialogConfig
					.getWidth()) * widthScale * mScaleX + mDx;
			float end_y1 = (firstdialogConfig.getcY() + firstdialogConfig
					.getHeight()) * heightScale * mScaleY + mDy;
			canvas.drawRoundRect(new RectF(start_x1, start_y1, end_x1, end_y1),
					widthScale * 15, widthScale * 15, paint); // 圆角弧度
		}
		if ((endDialogButtonConfig != null)
				&& (ReadingZoomActivity.readMode == 3)
				&& (ReadingZoomActivity.fuduEndPage == ReadingZoomActivity.currentPage))
		{
			new Paint();
			paint.setStrokeWidth(3 * widthScale);
			paint.setColor(Color.GREEN);
			float start_x1 = endDialogButtonConfig.getcX() * widthScale
					* mScaleX + mDx;
			float start_y1 = endDialogButtonConfig.getcY() * heightScale
					* mScaleY + mDy;
			float end_x1 = (endDialogButtonConfig.getcX() + endDialogButtonConfig
					.getWidth()) * widthScale * mScaleX + mDx;
			float end_y1 = (endDialogButtonConfig.getcY() + endDialogButtonConfig
					.getHeight()) * heightScale * mScaleY + mDy;
			canvas.drawRoundRect(
					new RectF(start_x1, start_y1, end_x1, end_y1),
					widthScale * 15, widthScale * 15, paint); // 圆角弧度
		}
	}

	/**
	 * 绘制图元的边框
	 */
	public void setButtonBorderLine(int tempIndex) {
		Paint paint = new Paint();
		Canvas canvas = new Canvas();
		paint.setStrokeWidth(2 * widthScale);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.SQUARE);// 设置线冒样式
		paint.setStrokeJoin(Paint.Join.ROUND); // 设置两条线连接处的样式
		paint.setAntiAlias(true); // 个人理解设置抗锯齿有部分渲染的作用
		paint.setDither(true);

		for (int i = 0; i < buttons.length; i++) {
			DialogButtonConfig config = this.configs.get(i);
			if (i == tempIndex) {
				paint.setColor(Color.RED);
			} else {
				paint.setColor(Color.TRANSPARENT);
			}
			float start_x = config.getcX() * widthScale * mScaleX + mDx;
			float start_y = config.getcY() * heightScale * mScaleY + mDy;
			float end_x = (config.getcX() + config.getWidth()) * widthScale * mScaleX + mDx;
			float end_y = (config.getcY() + config.getHeight()) * heightScale * mScaleY + mDy;
			canvas.drawRoundRect(new RectF(start_x, start_y, end_x, end_y), widthScale * 15,
					widthScale * 15, paint); // 圆角弧度
		}
	}

	/**
	 * 恢复选中图元的区域
	 */
	private void resetArea() {
		// Only selected buttons are restored to their configured area.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected()) {
				DialogButtonConfig config = configs.get(i);
				ButtonStyleHelper.resetButtonArea(buttons[i], config, widthScale, heightScale);
			}
		}
	}

	/**
	 * 单句点读
	 */
	public void danju() {
		if (configs.size() > 0) {
			// index -1 means nothing is selected, so nothing plays; otherwise the current hotspot
			// replays on each completion until the player is stopped.
			if (index != -1) {
				AudioPlayerHelper.stop();
				handler.sendEmptyMessage(1048853);
				setBorderLine(configs.get(index), configs.get(index));
				zoomInArea();
				String soundPath = FileCipher.decryptFile("diandu",
						PrefsHelper.getString(context, "currCoursePath")
								+ configs.get(index).getSoundFilePath(),
						pchkey);
				AudioPlayerHelper.play(context, soundPath);
				AudioPlayerHelper.getPlayer().setOnCompletionListener(
						new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								resetArea();
								danju();
							}
						});
			}
		} else {
			// With no hotspots, 1048855 goes to the handler and the selection is cleared.
			handler.sendEmptyMessage(1048855);
			removeFrame();
		}
	}

	/**
	 * 画边框线条
	 *
	 * @param startDialogConfig
	 * @param endDialogConfig
	 */
	private void setBorderLine(DialogButtonConfig startDialogConfig, DialogButtonConfig endDialogConfig) {
		// A null start config makes the border start cover the full measured layout.
		if (startDialogConfig == null) {
			borderStartX = 0;
			borderStartY = 0;
			borderStartWidth = layoutWidth;
			borderStartHeight = layoutHeight;
		} else {
			borderStartX = startDialogConfig.getcX();
			borderStartY = startDialogConfig.getcY();
			borderStartWidth = startDialogConfig.getWidth();
			borderStartHeight = startDialogConfig.getHeight();
		}
		// The frame is in drawable pixels: scaled from the reference page but not by the zoom
		// matrix.
		frameLeft = endDialogConfig.getcX() * widthScale;
		frameTop = endDialogConfig.getcY() * heightScale;
		frameRight = (endDialogConfig.getcX() + endDialogConfig.getWidth())
				* widthScale;
		frameBottom = (endDialogConfig.getcY() + endDialogConfig.getHeight())
				* heightScale;
		postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The group never consumes touches itself, so taps reach only the child views' click
		// listeners.
		return false;
	}

	@Override
	public void OnScaleChanged(ZoomImageView ZoomImageView, Matrix matrix) {
		float[] values = new float[9];
		// Scale and translation are read from the 3×3 matrix; requestLayout makes onMeasure and
		// onLayout rerun with them.
		matrix.getValues(values);
		mScaleX = values[Matrix.MSCALE_X];
		mScaleY = values[Matrix.MSCALE_Y];
		mDx = values[Matrix.MTRANS_X];
		mDy = values[Matrix.MTRANS_Y];
		requestLayout();
	}
}
