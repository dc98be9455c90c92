/*
 * Draws a circular progress indicator: a filled disc with a ring arc on top whose sweep grows with
 * progress. The constructor reads size attributes from XML and then builds the paints, replacing
 * both colours with colour resources. onDraw recomputes the centre from the current view size on
 * every pass. setProgress and showErrorState only change state and call postInvalidate, so either
 * can be called off the UI thread. setProgress switches the arc back to its normal colour, which
 * clears any error state.
 */
package com.sybelio.jzt.pointread.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sybelio.jzt.R;

public class ParentBookFunProgressView extends View {
	private Paint arcPaint; // 圆弧的画笔
	private Paint textPaint; // 文字画笔
	private Paint fillPaint; // 画实心圆的画笔
	private int progressColor; // 进度的颜色
	private int backgroundColor; // 背景色弧的颜色
	private int maxProgress = 100; // 最大进度
	private int progress; // 当前进度
	private float strokeWidth; // 背景色弧的笔触宽度

	private int centerX; // 圆心x坐标
	private int centerY; // 圆心Y坐标
	private float radius; // 半径
	private float textHeight; // 字体高度
	private float arcRadius; // 圆盘的半径
	private float spacing; // 间隙

	public ParentBookFunProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 获取xml中的属性值
		readAttributes(context, attrs);

		// 初始化画笔
		initPaints();
	}

	/**
	 * 获取xml中的属性值
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		
		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TasksCompletedView, 0, 0);
		// Attributes are read by index in the order of the TasksCompletedView styleable; radius
		// defaults to 110 px and stroke width to 8 px when the XML does not set them.
		radius = attributes.getDimension(0, 110);
		strokeWidth = attributes.getDimension(1, 8);
		progressColor = attributes.getColor(2, 0xFFFFFFFF);
		backgroundColor = attributes.getColor(3, 0xFFFFFFFF);

		// The arc path sits 2 px inside the disc edge, so a 110 px disc gets a 108 px arc radius.
		arcRadius = radius - 2;
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		// These resource colours overwrite the colours read from XML, so the XML colour attributes
		// do not change what is drawn.
		progressColor= getResources().getColor(R.color.parent_book_down_progress_stroke);
		fillPaint.setColor(progressColor);
		fillPaint.setStyle(Paint.Style.FILL);
		backgroundColor= getResources().getColor(R.color.parent_book_down_progress_bg_seekbar_color);
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setColor(backgroundColor);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
		textPaint.setTextSize(radius / 2);

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 计算圆心
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;

		/**
		 * 画实心圆
		 */
		canvas.drawCircle(centerX, centerY, radius, fillPaint);

		/**
		 * 画圆弧 ，画圆环的进度
		 */

		// 设置圆弧颜色
		arcPaint.setColor(backgroundColor);

		// 定义的圆弧的形状和大小的界限
		RectF rectF = new RectF();
		rectF.left = (centerX - arcRadius);
		rectF.top = (centerY - arcRadius);
		rectF.right = (arcRadius * 2 + (centerX - arcRadius));
		rectF.bottom = (arcRadius * 2 + (centerY - arcRadius));
		// Nothing is drawn at zero or negative progress; the sweep starts at -90 degrees (12
		// o'clock) and runs clockwise, e.g. progress 25 of 100 gives 90 degrees, a quarter ring
		// ending at 3 o'clock.
		if (progress > 0) {
			canvas.drawArc(rectF, -90, ((float) progress / (float) maxProgress) * 360, false,
					arcPaint); // 根据进度画圆弧
		}

	}

	public void setProgress(int progress) {
		backgroundColor= getResources().getColor(R.color.parent_book_down_progress_bg_seekbar_color);
		this.progress = progress;
		postInvalidate();
	}
	
	public void reset() {
		setProgress(0);
	}

	public void showErrorState(){
		backgroundColor= getResources().getColor(R.color.parent_book_down_progress_bg_seekbar_error_color);
		postInvalidate();
	}
}
