/*
 * Draws a broken-line trend chart with one or more series over a shared row of x labels, with a
 * speech-bubble value tag above each point and an icon-plus-text hint when no value is positive.
 * Callers hand in data through setData or the individual setters, which recompute the y scale from
 * values and invalidate. onDraw then runs a fixed sequence: it first sets contentBottom and
 * tickPositions, then builds pointGroups in drawSeries, which drawPoints, drawXLabels and hitTest
 * all read by series and point index. hitTest maps a touch to a point or label, stores
 * selectedIndex and reports it through OnPointClickListener.
 */
package com.sybelio.jzt.view.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sybelio.jzt.R;

import java.util.ArrayList;
import java.util.List;

public class BrokenLineTrendView extends View {

	private Paint linePaint;
	private Paint textPaint;
	private Paint seriesPaint;
	private Paint bubblePaint;
	private Paint pointPaint;

	private float viewWidth;
	private float viewHeight;
	private float contentBottom;

	/**
	 * Field initializers run after the super constructor and before readAttributes, so these
	 * resource and dp defaults are in place for XML attributes to override.
	 */
	private int axisColor = getResources().getColor(R.color.parent_study_chart_xy_drive_line_color);
	private int labelColor = getResources().getColor(R.color.parent_study_chart_x_data_text_color);
	private float strokeWidth = DisplayUtil.dipToPx(getContext(), 1.5f);
	private int textSize = DisplayUtil.dipToPx(getContext(), 10f);

	private List<String> labels = new ArrayList<String>();
	private List<TrendSeries> seriesList = new ArrayList<TrendSeries>();
	/**
	 * Drives the y scale, the tick rows and the has-data check, separately from the per-series
	 * values that are actually plotted.
	 */
	private List<Double> values = new ArrayList<Double>();

	/**
	 * initData supplies a TrendData whose lists are still null, so the chart has nothing to draw
	 * until setData or the list setters run.
	 */
	private TrendData data;
	/**
	 * Defaults to 0, so the first label is drawn as selected before any touch.
	 */
	private int selectedIndex = 0;
	/**
	 * drawSeries overwrites this with each series' lineColor, so after a draw it holds the last
	 * series' color, which drawBubble and the label hit test then use.
	 */
	private int highlightColor;
	private int labelSpacing = DisplayUtil.dipToPx(getContext(), 5f);
	private int horizontalPadding = DisplayUtil.dipToPx(getContext(), 15f);
	private int topPadding = DisplayUtil.dipToPx(getContext(), 15f);
	private int bottomPadding = DisplayUtil.dipToPx(getContext(), 5f);
	private int labelOffset = DisplayUtil.dipToPx(getContext(), 5f);

	/**
	 * Boxed and null until setData or setValues computes them; drawSeries unboxes both for every
	 * point.
	 */
	private Double scaleMax;
	private Double scaleMin;

	/**
	 * One y per entry of values, descending from the axis line toward the top, refilled by
	 * computeTickPositions on every draw.
	 */
	private List<Float> tickPositions = new ArrayList<Float>();
	/**
	 * One point list per series, in seriesList order and rebuilt by each drawSeries call, so index
	 * j here matches seriesList.get(j).
	 */
	private List<List<Point>> pointGroups;
	private Paint valuePaint;

	private OnPointClickListener listener; // 点击事件回调

	public interface OnPointClickListener {
		/**
		 * 折点点击回调
		 */
		public void onPointClick(int index, TrendSeries series, List<String> labels);

		/**
		 * 标签点击回调
		 */
		public void onSeriesClick(int index, List<TrendSeries> seriesList, List<String> labels);
	}

	public BrokenLineTrendView(Context context) {
		this(context, null);
	}

	public BrokenLineTrendView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public BrokenLineTrendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	/**
	 * 获取View提供的自定义属性的值
	 */
	private void readAttributes(Context context, AttributeSet attr) {
		final TypedArray a = context.obtainStyledAttributes(attr, R.styleable.BrokenLineTrendView);
		final int count = a.getIndexCount();
		// Only attributes actually set are visited; indices 0, 1 and 2 map to axis color, label
		// color and text size.
		for (int i = 0; i < count; i++) {
			int attrId = a.getIndex(i);
			switch (attrId) {
			case 0:
				axisColor = a.getColor(attrId, highlightColor);
				break;
			case 1:
				labelColor = a.getColor(attrId, labelColor);
				break;
			case 2:
				textSize = a.getDimensionPixelSize(attrId, textSize);
				break;
			}
		}
		a.recycle();

		// Paints must be built after the attributes are read because they copy axisColor,
		// labelColor and textSize.
		initPaints();
		initData();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {
		// ---------折线画笔------------
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(axisColor);
		linePaint.setStrokeWidth(strokeWidth);

		// ---------文字画笔------------
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(labelColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(textSize);

		// ---------线段画笔------------
		seriesPaint = new Paint();
		seriesPaint.setAntiAlias(true);
		seriesPaint.setStyle(Paint.Style.STROKE);
		seriesPaint.setColor(Color.GREEN);
		seriesPaint.setStrokeWidth(strokeWidth);
		seriesPaint.setStrokeCap(Paint.Cap.ROUND);

		// ------------气泡画笔--------------
		bubblePaint = new Paint();
		bubblePaint.setAntiAlias(true);
		bubblePaint.setStyle(Paint.Style.STROKE);
		bubblePaint.setColor(Color.GREEN);
		bubblePaint.setStrokeWidth(strokeWidth);
		bubblePaint.setStrokeCap(Paint.Cap.ROUND);

		// ----------折点画笔-----------
		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setStyle(Paint.Style.STROKE);
		pointPaint.setColor(Color.GREEN);
		pointPaint.setStrokeWidth(strokeWidth);
		pointPaint.setStrokeCap(Paint.Cap.ROUND);

		valuePaint = new Paint();
		valuePaint.setColor(Color.WHITE);
		valuePaint.setTextSize(DisplayUtil.dipToPx(getContext(), 12f));
		valuePaint.setAntiAlias(true);

		hintPaint = new Paint();
		hintPaint.setAntiAlias(true);
		hintPaint.setStyle(Paint.Style.FILL);
		hintPaint.setTextSize(DisplayUtil.dipToPx(getContext(), 12f));
	}

	private Paint hintPaint;

	/**
	 * 初始化数据
	 */
	private void initData() {
		data = new TrendData();
		seriesList = data.seriesList;
		labels = data.labels;
		values = data.values;
	}

	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		super.onSizeChanged(xNew, yNew, xOld, yOld);
		// Stored for onDraw: x positions are fractions of viewWidth and y positions are derived
		// from viewHeight.
		viewWidth = xNew;
		viewHeight = yNew;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// An exception in any step, such as from null or empty lists or an unset scale, aborts the
		// rest of this frame and is only printed.
		try {
			// contentBottom and tickPositions must be set before anything is drawn, and drawSeries
			// must run before drawPoints and drawXLabels because it builds pointGroups.
			updateContentBottom();

			// ------------无数据提示-------------
			drawEmptyHint(canvas);

			// ------------计算刻度位置-------------
			computeTickPositions(canvas);

			// ---------画底部横线--------
			drawAxisLine(canvas);

			// ---------画线段--------
			drawSeries(canvas);

			// ---------画折点---------
			drawPoints(canvas);

			// ---------画x轴日期---------
			drawXLabels(canvas);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 计算底部日期文字上方内容区域的底边
	 */
	public void updateContentBottom() {
		float textHeight = DisplayUtil.dipToPx(getContext(), 12f);
		// Reserves the bottom strip for the labels: with viewHeight 300px at density 2, 300 - 10 -
		// 24 - 4 gives contentBottom 262.
		contentBottom = viewHeight - bottomPadding - textHeight - DisplayUtil.dipToPx(getContext(), 2f);
	}

	/**
	 * 画线
	 */
	private void drawAxisLine(Canvas canvas) {
		int count = values.size();
		if (values.size() > 0) {
			canvas.save();
			linePaint.setStrokeWidth(1f);
			linePaint.setColor(getResources().getColor(R.color.parent_study_chart_xy_drive_line_color));
			float bottom = contentBottom - bottomPadding;
			float unitY = 1f / (float) count;

			// Starts at the same 10% left margin as the x label grid.
			float startX = viewWidth * 0.1f;
			float stopX = viewWidth - horizontalPadding;

			if (count > 0) {
				// count * (1 / count) is 1 up to float rounding, so the line sits at bottom, the
				// same y as the lowest tick.
				float dashY = count * unitY * bottom;
				Path path = new Path();
				path.reset();
				path.moveTo(startX, dashY);
				path.lineTo(stopX, dashY);
				canvas.drawPath(path, linePaint);
			}
			canvas.restore();
		}
	}

	/**
	 * 画虚线
	 */
	private void drawDashedGuides(Canvas canvas, List<Point> points) {
		if (points == null || points.size() == 0) {
			return;
		}

		canvas.save();
		linePaint.setPathEffect(new DashPathEffect(new float[] { 10, 5 }, 4));
		linePaint.setStrokeWidth(1f);
		linePaint.setColor(getResources().getColor(R.color.parent_study_chart_xy_drive_line_color));

		float bottom = contentBottom - bottomPadding;
		// topY is bottom / n: with 4 points and bottom 240, each guide runs from 240 up to 60.
		float unitY = 1f / (float) points.size();

		float startX = viewWidth * 0.1f;
		float stopX = viewWidth - horizontalPadding;

		float topY = unitY * bottom;
		for (int i = 0; i < points.size(); i++) {
			Point point = points.get(i);
			Path path = new Path();
			path.reset();
			float startY = bottom;
			path.moveTo(point.x, startY);
			path.lineTo(point.x, topY);
			// Guides appear only when some value is positive, the same test that shows bubbles and
			// hides the empty hint.
			if (computeMaxValue() > 0) {
				canvas.drawPath(path, linePaint);
			}
		}
		canvas.restore();
	}

	/**
	 * 计算刻度位置
	 */
	private void computeTickPositions(Canvas canvas) {
		tickPositions.clear();
		float bottomPadding = this.bottomPadding;
		float bottom = contentBottom - bottomPadding;
		int count = values.size();
		float max = 0f;
		if (count > 0) {
			float unitY = 1f / (float) count;
			for (int i = 0; i < count; i++) {
				textPaint.setColor(labelColor);
				float dashY = (i + 1) * unitY * bottom;
				String text = String.valueOf(values.get(count - 1 - i));
				float textHeight = measureTextHeight(textPaint);
				float textWidth = textPaint.measureText(text);

				// 记录刻度位置
				tickPositions.add((count - i) * unitY * bottom);
				if (max < textWidth) {
					max = textWidth;
				}
			}
		}
	}

	/**
	 * 画日期
	 */
	private void drawXLabels(Canvas canvas) {
		int count = labels.size();
		if (count > 0) {
			canvas.save();
			float marginLeft = viewWidth * 0.1f;

			// Labels span the width minus 10% on each side.
			float xExtend = viewWidth - marginLeft * 2f;

			for (int i = 0; i < count; i++) {
				textPaint.setColor(labelColor);
				// Each label is centered on the x of the first series' matching point, so the
				// first series needs at least as many points as there are labels.
				String label = labels.get(i);
				float marginLeftx = marginLeft + i * xExtend / (float) (count - 1);
				Rect bound = new Rect();
				textPaint.getTextBounds(label, 0, label.length(), bound);
				float textWidth = bound.width();
				float textHeight = bound.height();
				textPaint.setStyle(Paint.Style.FILL);
				textPaint.setColor(labelColor);
				// 当前日期被选中时，计算选中框的位置
				if (selectedIndex == i) {
					// The selected label is drawn outlined in data.highlightColor; the others keep
					// the fill style and labelColor set just above.
					textPaint.setStyle(Paint.Style.STROKE);
					textPaint.setColor(data.highlightColor);
					RectF roundRect = new RectF();
					roundRect.left = marginLeftx - DisplayUtil.dipToPx(getContext(), 8f);
					roundRect.right = marginLeftx + textWidth + DisplayUtil.dipToPx(getContext(), 8f);
					roundRect.bottom = viewHeight - bottomPadding;
					roundRect.top = roundRect.bottom - labelOffset - textHeight - DisplayUtil.dipToPx(getContext(), 2f);

					contentBottom = roundRect.top;
				}
				// 画日期
				canvas.drawText(label, pointGroups.get(0).get(i).x * 1.0f - textWidth / 2f, viewHeight - bottomPadding
						- labelOffset, textPaint);
			}
			canvas.restore();
		}
	}

	/**
	 * 画折线
	 */
	private void drawSeries(Canvas canvas) {
		if (seriesList.size() > 0) {
			pointGroups = new ArrayList<List<Point>>();
			for (TrendSeries s : seriesList) {
				List<Point> points = new ArrayList<Point>();
				// originalY is the topmost tick and endY the axis line, so the value range maps
				// onto the tick span.
				float originalY = tickPositions.get(tickPositions.size() - 1);
				float endY = tickPositions.get(0);
				float marginLeft = viewWidth * 0.1f;
				float xExtend = viewWidth - marginLeft * 2f;
				List<Double> value = s.values;
				int count = value.size();
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						// With viewWidth 400 and 5 values, point 2 lands at 40 + 2 * 320 / 4 = 200
						// before the 8dp shift.
						Point point = new Point();
						// Points get an extra 8dp right shift beyond the label grid; a single point
						// sits at the left margin.
						point.x = (int) (marginLeft + (count > 1 ? i * xExtend / (float) (count - 1) : 0f) + DisplayUtil.dipToPx(
								getContext(), 8f));
						// Linear map with scaleMax at originalY and scaleMin at endY: with scale
						// 0..100 and ticks 240..60, a value of 25 gives 75 * 180 / 100 + 60 = 195.
						// The denominator stays positive because scaleMax is never 0 and scaleMin
						// never exceeds 0.
						point.y = (int) ((scaleMax - value.get(i)) * (endY - originalY) / (scaleMax - scaleMin) + originalY);
						points.add(point);
					}

					// Guides are drawn before the line path, so the series line paints over them.
					drawDashedGuides(canvas, points);
				}

				// 画一条线
				int countInside = value.size();
				if (countInside > 0) {
					canvas.save();
					Path trendPath = new Path();
					trendPath.reset();
					seriesPaint.setStrokeWidth(strokeWidth);
					highlightColor = s.lineColor;
					seriesPaint.setColor(highlightColor);
					for (int i = 0; i < countInside; i++) {
						// 第一个点作为起点
						if (i == 0) {
							trendPath.moveTo(points.get(0).x, points.get(0).y);
						} else {
							// 从上一点连到当前点
							trendPath.lineTo(points.get(i).x, points.get(i).y);
						}
					}
					canvas.drawPath(trendPath, seriesPaint);

					canvas.restore();
				}

				// 保存每条折线的点，供画折点、日期和点击判断使用
				pointGroups.add(points);
			}
		}
	}

	/**
	 * 画点
	 */
	private void drawPoints(Canvas canvas) {
		int count = seriesList.size();
		if (count > 0) {
			canvas.save();
			for (int j = 0; j < count; j++) {
				TrendSeries point = seriesList.get(j);
				List<Double> value = point.values;
				int size = value.size();
				for (int i = 0; i < size; i++) {
					// Marker color comes from this series, but positions come from pointGroups, so
					// drawSeries must have filled it from the same seriesList.
					int color = point.pointColor;
					int textColor = point.textColor;
					int haloColor = point.haloColor;

					//画外层圆
					pointPaint.setStrokeWidth(DisplayUtil.dipToPx(getContext(), 2f));
					pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
					pointPaint.setColor(color);
					// A 3dp circle with a 2dp stroke forms the colored ring, then a 1.5dp white
					// circle on top leaves a light center.
					canvas.drawCircle(pointGroups.get(j).get(i).x * 1.0f, pointGroups.get(j).get(i).y * 1.0f,
							DisplayUtil.dipToPx(getContext(), 3f), pointPaint);

					//画白色内圆
					pointPaint.setColor(getResources().getColor(R.color.parent_study_chart_white));
					pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
					canvas.drawCircle(pointGroups.get(j).get(i).x * 1.0f, pointGroups.get(j).get(i).y * 1.0f,
							DisplayUtil.dipToPx(getContext(), 1.5f), pointPaint);

					// 有数据时画气泡和数值
					if (computeMaxValue() > 0) {
						drawBubble(canvas, pointGroups.get(j).get(i).x,
								pointGroups.get(j).get(i).y - DisplayUtil.dipToPx(getContext(), 8f));

						// The cast truncates toward zero, so 12.7 shows as 12 and -0.5 as 0.
						String valueStr = "" + (int) (value.get(i).doubleValue());
						// 获取字符串真实的宽度
						float textWidth = valuePaint.measureText(valueStr);
						float textHeight = measureTextHeight(valuePaint);
						// The baseline starts at the bubble tip 8dp above the point and is lifted
						// a further 3/5 of the text height so the number sits inside the bubble
						// body.
						canvas.drawText(valueStr, pointGroups.get(j).get(i).x - textWidth / 2, pointGroups.get(j).get(i).y
								- DisplayUtil.dipToPx(getContext(), 8f) - textHeight / 5f * 3f, valuePaint);
					}
				}
			}
			canvas.restore();
		}
	}

	/**
	 * 画气泡
	 */
	private void drawBubble(Canvas canvas, int pointX, int pointY) {
		canvas.save();
		// 表示可以闭合的一个多边形
		Path trendPath = new Path();
		trendPath.reset();
		bubblePaint.setStyle(Paint.Style.FILL);

		// 画笔颜色使用折线颜色
		bubblePaint.setColor(highlightColor);

		// 从气泡尖端开始画
		Point start = new Point(pointX, pointY);
		// Outline in dp from the tip (x, y): up-right to (x+5, y-5), out to x+17, up to y-22,
		// across to x-17, down to y-5, in to x-5 and back to the tip. This gives a 34 by 17 box
		// over a 5dp pointer.
		trendPath.moveTo(start.x, start.y);
		start.x = start.x + DisplayUtil.dipToPx(getContext(), 5f);
		start.y = start.y - DisplayUtil.dipToPx(getContext(), 5f);
		trendPath.lineTo(start.x, start.y);
		start.x = start.x + DisplayUtil.dipToPx(getContext(), 12f);
		trendPath.lineTo(start.x, start.y);
		start.y = start.y - DisplayUtil.dipToPx(getContext(), 17f);
		trendPath.lineTo(start.x, start.y);
		start.x = start.x - DisplayUtil.dipToPx(getContext(), 34f);
		trendPath.lineTo(start.x, start.y);
		start.y = start.y + DisplayUtil.dipToPx(getContext(), 17f);
		trendPath.lineTo(start.x, start.y);
		start.x = start.x + DisplayUtil.dipToPx(getContext(), 12f);
		trendPath.lineTo(start.x, start.y);

		// 最后闭合一个点
		trendPath.lineTo(pointX, pointY);
		trendPath.close();
		canvas.drawPath(trendPath, bubblePaint);
		canvas.restore();
	}

	private void drawEmptyHint(Canvas canvas) {
		// computeMaxValue is 0 when values is empty or holds no positive entry, so all-zero data
		// also shows the hint.
		if (computeMaxValue() <= 0) {
			canvas.save();

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.parent_study_tread_hint_icon);
			hintPaint.setColor(getResources().getColor(R.color.parent_study_chart_no_data_text_color));
			int bitmapWidth = bitmap.getWidth();

			float textHeight = contentBottom - bottomPadding;
			float textOffsetY = textHeight / 2f;

			float textWidth = textPaint.measureText("近期没有做题数据哦");
			float startHeight = textOffsetY;
			// Centers the icon-plus-text block horizontally within the padded width; the icon's
			// top sits halfway down the area above the axis line.
			float startWidth = (viewWidth - horizontalPadding * 2 - textWidth - bitmapWidth) / 2;

			// 画图标
			canvas.drawBitmap(bitmap, (startWidth), (startHeight), null);

			// 画文字
			canvas.drawText("近期没有做题数据哦", (bitmapWidth + startWidth + labelSpacing), (bitmap.getHeight() / 5 * 4
					+ startHeight + 5.0f), hintPaint);
			canvas.restore();
		}
	}

	/**
	 * 处理触摸事件
	 */
	private void handleTouch(MotionEvent event) {

	}

	/**
	 * 命中测试，判断该点的作用域
	 */
	private boolean hitTest(float x, float y) {
		// Points are tested before labels. The first point within 16dp on both axes wins, scanning
		// series in order, and the method returns at once without checking labels.
		boolean intercept = false;
		// 触摸点
		for (int getP = 0; getP < pointGroups.size(); getP++) {
			List<Point> touchPointList = pointGroups.get(getP);
			for (int touch = 0; touch < touchPointList.size(); touch++) {
				if (x > touchPointList.get(touch).x - DisplayUtil.dipToPx(getContext(), 8f) * 2
						&& x < touchPointList.get(touch).x + DisplayUtil.dipToPx(getContext(), 8f) * 2
						&& y > touchPointList.get(touch).y - DisplayUtil.dipToPx(getContext(), 8f) * 2
						&& y < touchPointList.get(touch).y + DisplayUtil.dipToPx(getContext(), 8f) * 2) {
					// The point index doubles as the selected label index that drawXLabels
					// highlights.
					selectedIndex = touch;
					intercept = true;
					if (listener != null) {
						listener.onPointClick(touch, seriesList.get(getP), labels);
					}
					return intercept;
				}
			}
		}

		// 触摸日期
		int labelCount = labels.size();
		if (labelCount > 0) {
			float marginLeft = viewWidth * 0.1f;

			float xExtend = viewWidth - marginLeft * 2f;
			for (int i = 0; i < labelCount; i++) {
				String label = labels.get(i);
				// A single label sits at marginLeft, avoiding the division by zero in the grid
				// step.
				int marginLeftx = (int) (marginLeft + (labelCount > 1 ? i * xExtend / (float) (labelCount - 1) : 0f));

				// 计算文字信息
				float textWidth = textPaint.measureText(label);
				float textHeight = measureTextHeight(textPaint);

				// Changes textPaint style and color as a side effect; drawXLabels resets both.
				textPaint.setStyle(Paint.Style.STROKE);
				textPaint.setColor(highlightColor);

				RectF roundRect = new RectF();
				roundRect.left = marginLeftx - DisplayUtil.dipToPx(getContext(), 8f);
				roundRect.right = textWidth + marginLeftx + DisplayUtil.dipToPx(getContext(), 8f);
				roundRect.bottom = viewHeight - bottomPadding;
				roundRect.top = roundRect.bottom - labelOffset - textHeight - DisplayUtil.dipToPx(getContext(), 4f);
				// The hit box reaches 8dp past each side of the text and 8dp above and below the
				// label rectangle; the first matching label wins.
				if (x > roundRect.left && x < roundRect.right && y > roundRect.top - DisplayUtil.dipToPx(getContext(), 8f)
						&& y < roundRect.bottom + DisplayUtil.dipToPx(getContext(), 8f)) {
					selectedIndex = i;
					intercept = true;
					if (listener != null) {
						listener.onSeriesClick(i, seriesList, labels);
					}
					break;
				}
			}
			// Still false when neither a point nor a label was hit.
			return intercept;
		} else {
			return intercept;
		}

	}

	public void setListener(OnPointClickListener l) {
		this.listener = l;
	}

	/**
	 * data must be non-null; its lists are shared by reference, so later changes to them show on
	 * the next draw.
	 */
	public void setData(TrendData data) {
		this.data = data;
		this.seriesList = this.data.seriesList;
		this.labels = this.data.labels;
		this.values = this.data.values;
		scaleMax = computeScaleMax();
		scaleMin = computeScaleMin();
		invalidate();
	}

	private double computeScaleMax() {
		// Starting at 0 makes the result the larger of 0 and the biggest value.
		double maxValue = 0;

		for (Double entry : values) {
			if (maxValue < entry) {
				maxValue = entry;
			}
		}

		// A zero maximum, from empty, all-zero or all-negative values, becomes 100 so scaleMax -
		// scaleMin never reaches 0: values -5 and -2 give max 100 and min -5.
		if (maxValue == 0) {
			maxValue = 100;
		}
		return maxValue;
	}

	/**
	 * 返回values与0中的最小值
	 */
	private double computeScaleMin() {
		double minValue = 0;

		for (Double entry : values) {
			// A null entry throws on unboxing here, as in the other two scans.
			if (minValue > entry) {
				minValue = entry;
			}
		}

		return minValue;
	}

	/**
	 * 返回values与0中的最大值
	 */
	private double computeMaxValue() {
		// Unlike computeScaleMax there is no fallback, so this returns 0 exactly when nothing is
		// positive; the draw steps use it as the has-data test.
		double maxStage = 0;
		for (Double e : values) {
			if (maxStage < e) {
				maxStage = e;
			}
		}
		return maxStage;
	}

	public void setSeries(List<TrendSeries> seriesList) {
		// Unlike setValues, this leaves the scale and the tick count as they were.
		this.seriesList = seriesList;
		invalidate();
	}

	public void setLabels(List<String> labels) {
		this.labels = labels;
		invalidate();
	}

	public void setValues(List<Double> values) {
		this.values = values;
		// Both scale ends are recomputed from the new list before the redraw.
		scaleMax = computeScaleMax();
		scaleMin = computeScaleMin();
		invalidate();
	}

	public void setAxisColor(int axisColor) {
		this.axisColor = axisColor;
		invalidate();
	}

	public void setLabelColor(int labelColor) {
		this.labelColor = labelColor;
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getTextSize() {
		return textSize;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public int getLabelColor() {
		return labelColor;
	}

	public int getAxisColor() {
		return axisColor;
	}

	private int measureTextHeight(Paint paint) {
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Ascent is negative, so descent minus ascent is the full line height, truncated to whole
		// pixels.
		return (int) (fontMetrics.descent - fontMetrics.ascent);
	}
}
