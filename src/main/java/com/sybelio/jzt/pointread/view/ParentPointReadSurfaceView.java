/*
 * Draws a page image onto a SurfaceView and overlays rectangles whose corners are stored as
 * fractions of the page, multiplied by the width and height set from outside. A touch or
 * selectBorder picks a rectangle index, reports it to the StateCallback and posts a message to the
 * view's Handler, which does the drawing. In static mode the whole page is redrawn with the
 * selection filled and a text tip beside it; otherwise a filled highlight slides from the previous
 * rectangle to the new one over several frames. Every draw locks the shared canvas field, decodes
 * the page image again from the cache file if the reference was dropped, and posts the canvas
 * back. While width and height are still zero, no point falls inside any rectangle and every draw
 * region is empty.
 */
package com.sybelio.jzt.pointread.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sybelio.download.CacheResource;
import com.sybelio.jzt.R;
import com.sybelio.jzt.audio.AudioSessionState;
import com.sybelio.jzt.pointread.activity.ParentPointReadActivity;
import com.sybelio.jzt.pointread.bean.ParentPointReadBorderInfo;
import com.sybelio.jzt.pointread.callback.StateCallback;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.List;

public class ParentPointReadSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * Message codes for the handler below; each one maps to a single drawing routine or a
	 * visibility toggle.
	 */
	private final static int MSG_HIGHLIGHT = 0;
	private final static int MSG_DRAW_PAGE = 1;
	private final static int MSG_DRAW_ALL = 2;
	private final static int MSG_REFRESH = 3;
	// 记录上一个border的左上角坐标点
	private PointF currentBorderOrigin = new PointF();
	// 记录当前选中的border序号
	private int selectedIndex = -1;
	// 记录上一个border的宽高
	private int highlightWidth, highlightHeight;
	// 记录本地图片的文件名
	private String cacheFileName = "";
	// 记录是不是第一次选择border
	private boolean isFirstSelection = true;
	// 跟读模式下单个句子点读动画的分步数
	private int animationSteps = 10;
	// 标识是静止模式还是跟读模式
	private boolean staticMode = true;
	/**
	 * When false, drawTip draws nothing even if an audio path is set.
	 */
	private boolean showSentenceTip = true;
	
	/**
	 * Only styles and widths are set here; colors come from the color setters further down, and
	 * until those run the paints keep Paint's default color.
	 */
	public ParentPointReadSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// surfaceHolder is assigned by its field initializer, which runs before this constructor
		// body, so the callback can be registered here.
		surfaceHolder.addCallback(this);
		this.context = context;
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(5f);
		highlightPaint = new Paint();
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setStrokeWidth(5f);
		taskTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		taskTextPaint.setFilterBitmap(true);
		taskTextPaint.setFakeBoldText(true);
		taskTextPaint.setStrokeWidth(6.0f);
		taskTextPaint.setTextSize(20f);
		taskTipBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		taskTipBackgroundPaint.setStyle(Paint.Style.FILL);
		tipTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		tipTextPaint.setStrokeWidth(6.0f);
		tipBackgroundPaint = new Paint();
		tipBackgroundPaint.setStyle(Paint.Style.FILL);
	}
	public ParentPointReadSurfaceView(Context context) {
		this(context,null);
	}
	

	/**
	 * Bound to the Looper of the thread that builds the view, so every draw request runs there one
	 * after another; the frame loop in animateSelection holds that thread until all of its frames
	 * are posted.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_HIGHLIGHT: {
					animateSelection();
				}
					break;
				case MSG_DRAW_PAGE: {
					drawPageBitmap();
				}
					break;
				case MSG_DRAW_ALL: {
					drawBorders(false);
				}
					break;
				case MSG_REFRESH: {
					//刷新SurfaceView控件
					ParentPointReadSurfaceView.this.setVisibility(GONE);
					ParentPointReadSurfaceView.this.requestLayout();
					ParentPointReadSurfaceView.this.setVisibility(VISIBLE);
					break;
				}
				default:
					break;
			}
		}
	};
	
	private SurfaceHolder surfaceHolder = getHolder();
	private Thread drawThread;
	/**
	 * Page size in pixels; for example, a left_top_x of 0.25 with width 800 places the left edge
	 * at x 200.
	 */
	private float height, width;
	private StateCallback listener;
	private List<ParentPointReadBorderInfo> borderInfos;
	private String resourceKey;
	private int backgroundColor;
	private Context context;
	private Paint fillPaint, borderPaint, highlightPaint, taskTextPaint, taskTipBackgroundPaint;
	private TextPaint tipTextPaint;
	private Paint tipBackgroundPaint;
	/**
	 * Shared by all draw routines; surfaceDestroyed clears it and the next draw decodes the file
	 * again.
	 */
	private Bitmap pageBitmap;
	
	
	/**
	 * draw All
	 */
	private void drawBorders(boolean isRefreshCurrentSelection) {
		// With isRefreshCurrentSelection true the selected rectangle is filled and gets a tip;
		// with false (MSG_DRAW_ALL) every rectangle, the selected one included, is drawn as an
		// outline. Outside static mode only the page image is redrawn.
		try {
			if (borderInfos == null || borderInfos.size() == 0) {
				return;
			}
			if (staticMode) {
				boolean hasDrawCurrentSelection = false;
				RectF currentSelectionRect = null;
				ParentPointReadBorderInfo tempBorder = null;
				RectF src = new RectF(0, 0, width, height);
				int currentSelectionSentenceLength = 0;
				// Only the width by height region is locked; when no surface is available the draw
				// is abandoned.
				canvas = surfaceHolder.lockCanvas(new Rect(0, 0,
						(int) width,
						(int) height));
				if (canvas == null) {
					unlockAndPost();
					return;
				}
				if (pageBitmap == null || pageBitmap.isRecycled()) {
					// The bitmap is decoded lazily because surfaceDestroyed drops the reference.
					File fileCache = resolveCacheFile();
					if (fileCache != null && fileCache.exists()) {
						try {
							pageBitmap = BitmapFactory.decodeFile(fileCache.getAbsolutePath());
						} catch (OutOfMemoryError e) {
							// The retry decodes at half size in each dimension with 2-byte
							// ARGB_4444 pixels, using about one eighth of the memory of a full
							// ARGB_8888 decode; drawBitmap still stretches it to fill src.
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inPreferredConfig = Bitmap.Config.ARGB_4444;
							options.inSampleSize = 2;
							pageBitmap = BitmapFactory.decodeFile(fileCache.getAbsolutePath(), options);
						}
					} else {
						unlockAndPost();
						return;
					}
				}
				// Decoding can still produce null, for example for an unreadable file, and then
				// the canvas is posted with only what was drawn so far.
				if (pageBitmap == null || pageBitmap.isRecycled()) {
					unlockAndPost();
					return;
				}
				// A null source rect draws the whole bitmap stretched to width by height, the same
				// space the fractional corners are scaled into.
				canvas.drawBitmap(pageBitmap, null, src, null);
				for (int i = 0, size = borderInfos.size(); i < size; i++) {
					tempBorder = borderInfos.get(i);
					// Casts truncate; for example, x from 0.1 to 0.4 on width 1000 gives toX 100
					// and a width of 300.
					int toRight_width = (int) ((tempBorder.getBorder_right_bottom_x() - tempBorder
							.getBorder_left_top_x()) * width);
					int toBottom_height = (int) ((tempBorder.getBorder_right_bottom_y() - tempBorder
							.getBorder_left_top_y()) * height);
					int toX = (int) ((tempBorder.getBorder_left_top_x()) * width);
					int toY = (int) ((tempBorder.getBorder_left_top_y()) * height);
					if (i == selectedIndex && isRefreshCurrentSelection) {
						hasDrawCurrentSelection = true;
						currentSelectionRect = new RectF(toX, toY, toX + toRight_width, toY + toBottom_height);
						canvas.drawRoundRect(currentSelectionRect, 10f, 10f, fillPaint);
						// The selected rectangle's pixel width becomes the wrap width of the tip
						// text in drawTip.
						currentSelectionSentenceLength = toRight_width;
						// The outline is drawn over the fill only when
						// AudioSessionState.lastPlayIndex equals 5; this changes borderPaint's
						// color, which the other branch sets again for each unselected rectangle.
						if (AudioSessionState.lastPlayIndex == 5) {
							borderPaint.setColor(getResources().getColor(R.color.parent_point_read_head_detail_repeat_lv_color));
							canvas.drawRoundRect(currentSelectionRect, 10f, 10f, borderPaint);
						}
					} else {
						RectF dstRect = new RectF(toX, toY, toX + toRight_width, toY + toBottom_height);
						// This replaces any color given through setBorderColor for every
						// unselected rectangle.
						borderPaint.setColor(getResources().getColor(R.color.parent_point_read_border_rectangle_color));
						// Task rectangles get the highlight outline plus a label box sitting on
						// top of them, 2 text sizes tall and one text size wider than the text. At
						// text size 20 the box is 40 px tall, the text starts 10 px in, and its
						// baseline sits about 11.8 px above the rectangle.
						if (tempBorder.isTaskSentenceBorder) {
							canvas.drawRoundRect(dstRect, 10f, 10f, highlightPaint);
							taskTipBackgroundPaint.setColor(getResources().getColor(R.color.parent_point_read_task_sentence_border_rectangle_color));
							taskTextPaint.setColor(getResources().getColor(android.R.color.white));
							float textLength = taskTextPaint.measureText("本次作业未达标");
							float textSize = taskTextPaint.getTextSize();
							RectF dstBackRect = new RectF(dstRect.left, dstRect.top - 2*textSize, dstRect.left + textLength +  textSize, dstRect.top);
							canvas.drawRoundRect(dstBackRect, 10f, 10f, taskTipBackgroundPaint);
							canvas.drawText("本次作业未达标", dstRect.left + textSize / 2, dstRect.top - textSize / 1.7f, taskTextPaint);
						} else {
							canvas.drawRoundRect(dstRect, 10f, 10f, borderPaint);
						}
					}
				}
				// The tip is drawn after the loop so that it covers any rectangle it overlaps.
				if (hasDrawCurrentSelection) {
					drawTip(currentSelectionRect, currentSelectionSentenceLength);
				}
				unlockAndPost();
			} else {
				drawPageBitmap();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Must run while the canvas is locked. The text is AudioSessionState.currentAudioPath, placed
	 * below the rectangle when its top is in the upper half of the page and above it otherwise.
	 * Widths under 150 become 150 and the box extends 75 px past each side; for a rectangle from x
	 * 300 to 400 the box spans 225 to 475, and the 150-px text layout starts at 300.
	 */
	public void drawTip(RectF srcRect, int sentenceLength) {
		if (showSentenceTip && !StringUtils.isEmpty(AudioSessionState.currentAudioPath)) {
			String tipString = AudioSessionState.currentAudioPath;
			int offsetWidth = 0;
			if(sentenceLength < 150) {
				offsetWidth = 150;// 限制最短提示框
				sentenceLength = 150;
			}
			StaticLayout currentLayout = new StaticLayout(tipString, tipTextPaint, sentenceLength, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
			// The box is the laid-out text height plus 20 px. This local height hides the field,
			// so the half-page test uses this.height.
			int height = currentLayout.getHeight() + 20;
			// 当提示框在下面时
			if (srcRect.top <= this.height/2.0f) {
				canvas.drawRect(srcRect.left - 3  - offsetWidth / 2, srcRect.bottom,
						srcRect.right - 5 + offsetWidth / 2, srcRect.bottom + height, tipTextPaint);
				RectF backRect = new RectF(srcRect.left - offsetWidth / 2 , srcRect.bottom,
						srcRect.right + offsetWidth / 2, srcRect.bottom + height);
				canvas.drawRoundRect(backRect, 10f, 10f, tipBackgroundPaint);
				// The layout draws at the canvas origin, so the canvas is moved to the box corner
				// and then moved back so later draws on the shared canvas are not shifted.
				canvas.translate(srcRect.left , srcRect.bottom);
				currentLayout.draw(canvas);
				canvas.translate(-srcRect.left , -srcRect.bottom);
			} else {
				canvas.drawRect(srcRect.left - 3  - offsetWidth / 2, srcRect.top - height,
						srcRect.right - 5 + offsetWidth / 2, srcRect.top, tipTextPaint);
				RectF backRect = new RectF(srcRect.left - offsetWidth / 2 , srcRect.top - height,
						srcRect.right + offsetWidth / 2, srcRect.top);
				canvas.drawRoundRect(backRect, 10f, 10f, tipBackgroundPaint);
				canvas.translate(srcRect.left , srcRect.top - height);
				currentLayout.draw(canvas);
				canvas.translate(-srcRect.left , -(srcRect.top - height));
			}
		}
	}
	
	/**
	 * draw pageBitmap
	 */
	private void drawPageBitmap() {
		// Draws only the page image, which clears any highlight. The null test is on the canvas
		// left over from the previous lock, so nothing is drawn until some earlier draw has locked
		// the surface.
		try {
			if (canvas == null) {
				return;
			}
			canvas = surfaceHolder.lockCanvas(new Rect(0, 0, (int) width, (int) height));
			RectF src = new RectF(0, 0, width, height);
			if (pageBitmap == null || pageBitmap.isRecycled()) {
				File fileCache = resolveCacheFile();
				if (fileCache != null && fileCache.exists()) {
					try {
						pageBitmap = BitmapFactory.decodeFile(fileCache.getAbsolutePath());
					} catch (OutOfMemoryError e) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPreferredConfig = Bitmap.Config.ARGB_4444;
						options.inSampleSize = 2;
						pageBitmap = BitmapFactory.decodeFile(fileCache.getAbsolutePath(), options);
					}
				} else {
					unlockAndPost();
					return;
				}
			}
			if (pageBitmap == null || pageBitmap.isRecycled()) {
				unlockAndPost();
				return;
			}
			canvas.drawBitmap(pageBitmap, null, src, null);
			unlockAndPost();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts whatever the shared canvas field holds; any exception is printed and swallowed so that
	 * a failed draw does not escape the handler.
	 */
	public void unlockAndPost() {
		try {
			surfaceHolder.unlockCanvasAndPost(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
		// First draw once the surface exists: decode at full quality with no out-of-memory
		// fallback, draw and post. If the file is missing, the locked canvas is posted back empty
		// so the lock is released.
		try {
			canvas = surfaceHolder.lockCanvas(new Rect(0, 0,
					(int) width,
					(int) height));
			RectF src = new RectF(0, 0, width, height);
			File fileCache = resolveCacheFile();
			if (fileCache == null || !fileCache.exists()) {
				try {
					surfaceHolder.unlockCanvasAndPost(canvas);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			pageBitmap = BitmapFactory.decodeFile(fileCache.getAbsolutePath());
			if (canvas != null && pageBitmap != null && !pageBitmap.isRecycled()) {
				canvas.drawBitmap(pageBitmap, null, src, null);
				surfaceHolder.unlockCanvasAndPost(canvas);
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
		// Reached when the canvas or the bitmap is null; posting releases any lock that was taken.
		try {
			surfaceHolder.unlockCanvasAndPost(canvas);
		} catch (Exception e) { }
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}
	
	/**
	 * 这个方法是SurfaceHolder.Callback里的
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The reference is only dropped, not recycled; the next draw decodes the file again.
		if(pageBitmap != null && !pageBitmap.isRecycled()) {
			pageBitmap = null;
		}
	}
	
	/**
	 * Each draw method locks into this field, draws and posts it; drawTip draws into it and so
	 * depends on a lock already being held.
	 */
	private Canvas canvas;
	
	/**
	 * Runs for MSG_HIGHLIGHT with selectedIndex already set by findBorderAt or selectBorder.
	 * Clearing the task flag makes this rectangle draw as a normal one from then on.
	 */
	private void animateSelection() {
		ParentPointReadBorderInfo currentBorderInfo = borderInfos.get(selectedIndex);
		currentBorderInfo.isTaskSentenceBorder = false;
		int toRight_width = (int) ((currentBorderInfo.getBorder_right_bottom_x() - currentBorderInfo
				.getBorder_left_top_x()) * width);
		int toBottom_height = (int) ((currentBorderInfo.getBorder_right_bottom_y() - currentBorderInfo
				.getBorder_left_top_y()) * height);
		int toX = (int) ((currentBorderInfo.getBorder_left_top_x()) * width);
		int toY = (int) ((currentBorderInfo.getBorder_left_top_y()) * height);
		// On the first selection the start geometry is set equal to the target, so the animation
		// draws the rectangle where it already is.
		if (isFirstSelection) {
			currentBorderOrigin.set(toX, toY);
			highlightWidth = toRight_width;
			highlightHeight = toBottom_height;
		}
		
		if (staticMode) {// 静止模式
			drawBorders(true);
		} else {// 跟读模式
			try {
				// Per-frame change in size and position; for example, moving x from 100 to 300
				// over 10 steps shifts 20 px each frame.
				float rateWidth = (float) ((toRight_width - highlightWidth) * 1.0 / animationSteps);
				float rateHeight = (float) ((toBottom_height - highlightHeight) * 1.0 / animationSteps);
				float rateX = (float) ((toX - currentBorderOrigin.x) * 1.0 / animationSteps);
				float rateY = (float) ((toY - currentBorderOrigin.y) * 1.0 / animationSteps);
				
				for (int i = 0; i < animationSteps; i++) {
					RectF src = new RectF(0, 0, width, height);
					RectF dstRect = null;
					canvas = surfaceHolder.lockCanvas(new Rect(0, 0,
							(int) width,
							(int) height));
					if (canvas == null) {
						unlockAndPost();
						return;
					}
					canvas.translate(0,0);
					if (pageBitmap == null || pageBitmap.isRecycled()) {
						File fileCache = resolveCacheFile();
						if (fileCache != null && fileCache.exists()) {
							try {
								pageBitmap = BitmapFactory.decodeFile(fileCache.getAbsolutePath());
							} catch (OutOfMemoryError e) {
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inPreferredConfig = Bitmap.Config.ARGB_4444;
								options.inSampleSize = 2;
								pageBitmap = BitmapFactory.decodeFile(fileCache.getAbsolutePath(), options);
							}
						} else {
							unlockAndPost();
							return;
						}
					}
					if (pageBitmap == null || pageBitmap.isRecycled()) {
						unlockAndPost();
						return;
					}
					canvas.drawBitmap(pageBitmap, null, src, null);
					// The last frame uses the exact target so that float steps cannot leave the
					// highlight a pixel off.
					if (i == animationSteps - 1) {
						dstRect = new RectF(toX, toY, toX + toRight_width, toY + toBottom_height);
					} else {
						dstRect = new RectF(currentBorderOrigin.x + (i + 1) * rateX, currentBorderOrigin.y + (i + 1) * rateY, currentBorderOrigin.x + (i + 1) * rateX + highlightWidth + (i + 1) * rateWidth, currentBorderOrigin.y
								+ (i + 1) * rateY + highlightHeight + (i + 1) * rateHeight);
					}
					if (i == animationSteps - 1) {
						canvas.drawRoundRect(dstRect, 10f, 10f, fillPaint);
					} else {
						canvas.drawRoundRect(dstRect, 10f, 10f, fillPaint);
					}
					unlockAndPost();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The target becomes the start of the next animation.
		currentBorderOrigin.set(toX, toY);
		highlightWidth = toRight_width;
		highlightHeight = toBottom_height;
	}
	;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is handled. Returning true for every event keeps the rest of the
		// gesture coming to this view, and touches outside all rectangles change nothing.
		int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				if (findBorderAt(event.getX(), event.getY())) {// 如果当前坐标有border，则显示相应的背景
					if (listener != null) {
						listener.onStateChanged(selectedIndex, true);
					}
					handler.sendEmptyMessage(MSG_HIGHLIGHT);
				}
			}
			break;
		}
		return true;
	}
	
	/**
	 * Rectangles are tested in list order and the first hit wins, so overlaps resolve to the lower
	 * index. An empty or unset list calls listener.isPaused() and reports no hit.
	 */
	private boolean findBorderAt(float x, float y) {
		if (borderInfos == null || borderInfos.size() == 0) {
			if(listener != null) listener.isPaused();
			return false;
		}
		
		PointF p = new PointF(x, y);
		ParentPointReadBorderInfo currentBorderInfo = null;
		for (int i = 0, size = borderInfos.size(); i < size; i++) {
			currentBorderInfo = borderInfos.get(i);
			if (containsPoint(currentBorderInfo, p)) {
				if (selectedIndex == -1) {
					isFirstSelection = true;
				} else {
					isFirstSelection = false;
				}
				selectedIndex = i;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * borders是否包含某一点
	 */
	private boolean containsPoint(ParentPointReadBorderInfo border, PointF point) {
		// Left and top edges count as inside, right and bottom edges do not, so a point on an edge
		// shared by two neighbours matches only one of them.
		if (point.x >= border.getBorder_left_top_x() * width
				&& point.x < border.getBorder_right_bottom_x() * width
				&& point.y >= border.getBorder_left_top_y() * height
				&& point.y < border.getBorder_right_bottom_y() * height) {
			return true;
		}
		return false;
	}
	
	/**
	 * Goes through the handler so the image is drawn on the handler's thread.
	 */
	public void requestPageDraw() {
		handler.sendEmptyMessage(MSG_DRAW_PAGE);
	}
	
	/**
	 * 对外接口，选中指定序号的border并高亮显示
	 */
	public void selectBorder(int id, boolean isPlayNewAudio) {
		// Out-of-range ids are ignored; borderInfos must already be set. Unlike a touch, the
		// caller chooses the flag passed to the listener.
		if (id < 0 || id >= borderInfos.size()) {
			return;
		}
		if (selectedIndex == -1) {
			isFirstSelection = true;
		} else {
			isFirstSelection = false;
		}
		selectedIndex = id;
		if(listener != null) listener.onStateChanged(selectedIndex, isPlayNewAudio);
		handler.sendEmptyMessage(MSG_HIGHLIGHT);
	}
	
	/**
	 * 获取当前页图片的缓存文件
	 */
	public File resolveCacheFile() {
		// When playMode is 2 the cached file for resourceKey is used. Otherwise cacheFileName is
		// looked up inside the book's cache directory, falling back to the resourceKey file when
		// it is absent. Returns null if building the local path throws.
		File fileCache;
		if (AudioSessionState.playMode == 2) {
			fileCache = CacheResource.getInstance().getCacheFile(resourceKey);
		} else {
			fileCache = null;
			try {
				// 本地图片目录
				String filePath = CacheResource.getInstance().getCacheFile(ParentPointReadActivity.bookZipPath) + File.separator + cacheFileName;
				fileCache = new File(filePath);
				if (fileCache == null || !fileCache.exists()) {// 本地图片的有效性检测
					fileCache = CacheResource.getInstance().getCacheFile(resourceKey);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fileCache;
	}

	/**
	 * Queues a full redraw in which the selection is outlined rather than filled until the next
	 * selection.
	 */
	public void setStaticMode(boolean staticMode) {
		this.staticMode = staticMode;
		handler.sendEmptyMessage(MSG_DRAW_ALL);
	}

	public void setShowSentenceTip(boolean showSentenceTip) {
		this.showSentenceTip = showSentenceTip;
	}
	
	public Thread getDrawThread() {
		return drawThread;
	}
	
	public void setDrawThread(Thread drawThread) {
		this.drawThread = drawThread;
	}
	
	public float getDrawHeight() {
		return height;
	}
	
	public void setHeight(float height) {
		this.height = height;
	}
	
	public float getDrawWidth() {
		return width;
	}
	
	public void setWidth(float width) {
		this.width = width;
	}
	
	public StateCallback getListener() {
		return listener;
	}
	
	public void setListener(StateCallback listener) {
		this.listener = listener;
	}
	
	public List<ParentPointReadBorderInfo> getBorderInfos() {
		return borderInfos;
	}
	
	public void setBorderInfos(List<ParentPointReadBorderInfo> borderInfos) {
		this.borderInfos = borderInfos;
	}
	
	public String getResourceKey() {
		return resourceKey;
	}
	
	public void setResourceKey(String resourceKey) {
		this.resourceKey = resourceKey;
	}
	
	public String getCacheFileName() {
		return cacheFileName;
	}
	
	public void setCacheFileName(String cacheFileName) {
		this.cacheFileName = cacheFileName;
	};
	
	public int getBackgroundColorRes() {
		return backgroundColor;
	}
	
	/**
	 * Takes a color resource id; it is stored and resolved into the fill paint at once, as the
	 * other color setters do for their paints.
	 */
	public void setFillColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		fillPaint.setColor(getResources().getColor(this.backgroundColor));
	}
	
	/**
	 * 在初始化paint后设置
	 */
	public void setBorderColor(int borderColor) {
		this.borderPaint.setColor(getResources().getColor(borderColor));
	}
	
	public void setHighlightColor(int color) {
		this.highlightPaint.setColor(getResources().getColor(color));
	}
	
	public void setTipTextSize(float size) {
		tipTextPaint.setTextSize(size);
	}
	
	public void setTipTextColor(int color) {
		tipTextPaint.setColor(getResources().getColor(color));
	}
	
	public void setTipBackgroundColor(int color) {
		tipBackgroundPaint.setColor(getResources().getColor(color));
	}
}
