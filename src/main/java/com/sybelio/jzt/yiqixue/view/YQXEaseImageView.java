/*
 * An ImageView that draws its image clipped to a shape chosen by shapeType. The shape can be none,
 * a circle or a rounded rectangle, and it can carry a pressed-state overlay and an optional
 * border. Settings come from hard-coded defaults, which the EaseImageView styleable attributes
 * override when present. When a shape is set, onDraw turns the drawable into a bitmap, masks it
 * into the shape on an offscreen layer, then paints the overlay and the border on top.
 * onSizeChanged records the view size for that geometry. onTouchEvent shows or hides the overlay
 * by changing the fill paint's alpha and redrawing.
 */
package com.sybelio.jzt.yiqixue.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sybelio.jzt.R;

/**
 * The shape image view with circle shape or rounded rectangle
 * (shape 0: plain image, 1: circle, 2: rounded rectangle).
 */
public class YQXEaseImageView extends ImageView {

	/** display image with oval which as the size of image */
	private static final int SHAPE_CIRCLE = 1;

	/**
	 * The config used when a drawable that is not a bitmap has to be rendered into a new bitmap.
	 */
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	private int borderWidth;
	private int strokeColor;
	private int pressedAlpha;
	private int fillColor;

	private int shapeType;
	private int viewWidth;
	private int viewHeight;
	private int cornerRadius;

	private Paint fillPaint;

	public YQXEaseImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public YQXEaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public YQXEaseImageView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	private void initAttributes(Context context, AttributeSet attrs) {

		// Defaults used when no attributes are given or an attribute is absent.
		borderWidth = 0;
		strokeColor = 0xddffffff;
		pressedAlpha = 66;
		fillColor = 0x42000000;
		cornerRadius = 16;
		shapeType = 0;

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EaseImageView);

			// The attributes are read by index position within the styleable array, so their order
			// must match the order of its declaration.
			strokeColor = typedArray.getColor(0, strokeColor);
			borderWidth = typedArray.getDimensionPixelOffset(1, borderWidth);
			pressedAlpha = typedArray.getInteger(2, pressedAlpha);
			fillColor = typedArray.getColor(3, fillColor);
			cornerRadius = typedArray.getDimensionPixelOffset(4, cornerRadius);
			shapeType = typedArray.getInteger(5, shapeType);

			typedArray.recycle();
		}

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(fillColor);
		// setAlpha overrides the alpha channel of fillColor, so the overlay stays invisible until
		// pressed; from then on its opacity comes from pressedAlpha, not from fillColor's own
		// alpha.
		fillPaint.setAlpha(0);
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		setClickable(true);
		setDrawingCacheEnabled(true);
		// Clears the will-not-draw flag so that onDraw is always called, and with it the custom
		// shape path.
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Shape type 0 draws exactly as a plain ImageView would, so the overlay and border are
		// also skipped.
		if (shapeType == 0) {
			super.onDraw(canvas);

		} else {
			Drawable drawable = getDrawable();

			// Nothing is drawn until there is a drawable and the view has a non-zero size.
			if (null != drawable && 0 != getWidth() && 0 != getHeight()) {

				Bitmap bm = drawableToBitmap(drawable);

				drawImageInShape(canvas, bm);

				drawFillShape(canvas);

				drawBorder(canvas);
			}
		}
	}

	private void drawImageInShape(Canvas canvas, Bitmap bitmap) {

		Paint paintImage = new Paint();
		paintImage.setColor(Color.WHITE);
		paintImage.setAntiAlias(true);

		PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

		// An offscreen layer is needed so that the SRC_IN blend below combines only the shape mask
		// with the bitmap, not whatever is already on the canvas; restore() then composites the
		// result back.
		canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		if (shapeType == SHAPE_CIRCLE) {
			// The circle is centred at the view's centre, and its radius comes from the width
			// alone. For example, a 100 x 100 view gives centre (50, 50) and radius 49, with the 1
			// px inset keeping the anti-aliased edge inside the view.
			int min = viewWidth / 2;
			canvas.drawCircle(min, viewHeight / 2, min - 1, paintImage);

		} else if (shapeType == 2) {
			RectF rect = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
			canvas.drawRoundRect(rect, cornerRadius + 1, cornerRadius + 1, paintImage);
		}

		// With SRC_IN, the bitmap drawn next keeps only the pixels where the white mask shape was
		// already drawn.
		paintImage.setXfermode(xfermode);

		// The bitmap is stretched to the view size on each axis separately, without keeping its
		// aspect ratio. For example, a 200 x 100 bitmap in a 100 x 100 view scales by 0.5 across
		// and 1.0 down.
		float widthScale = getWidth() * 1.0f / bitmap.getWidth();
		float heightScale = getHeight() * 1.0f / bitmap.getHeight();
		Matrix m = new Matrix();
		m.postScale(widthScale, heightScale);
		Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

		canvas.drawBitmap(b2, 0, 0, paintImage);

		canvas.restore();
	}

	private void drawFillShape(Canvas canvas) {
		if (shapeType == SHAPE_CIRCLE) {
			int min = viewWidth / 2;

			canvas.drawCircle(min, viewHeight / 2, min - 1, fillPaint);

		} else if (shapeType == 2) {
			RectF rect = new RectF(1, 1, viewWidth - 1, viewHeight - 1);
			canvas.drawRoundRect(rect, cornerRadius + 1, cornerRadius + 1, fillPaint);
		}
	}

	private void drawBorder(Canvas canvas) {
		if (borderWidth > 0) {
			Paint paint = new Paint();

			paint.setStrokeWidth(borderWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(strokeColor);
			paint.setAntiAlias(true);

			if (shapeType == SHAPE_CIRCLE) {
				// The stroke is centred on the path, so the radius is reduced by half the border
				// width to keep it inside the view. For example, a width of 100 and a border of 4
				// give a radius of 48, whose outer edge reaches 50.
				canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth - borderWidth) / 2, paint);

			} else if (shapeType == 2) {
				RectF rect = new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
				canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);

		// Cached for the shape geometry; the mask and the circle use these fields, while some of
		// the rectangle code reads getWidth() and getHeight() directly.
		viewWidth = w;
		viewHeight = h;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Pressing shows the overlay at pressedAlpha, and a move leaves it unchanged.
			fillPaint.setAlpha(pressedAlpha);
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			fillPaint.setAlpha(0);
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			break;

		default:
			// Any other action, such as a cancel, hides the overlay just as a release does, so the
			// pressed look cannot get stuck.
			fillPaint.setAlpha(0);
			invalidate();
			break;
		}
		return super.onTouchEvent(event);
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
				// A drawable with no intrinsic size reports -1, so the size is clamped to at least
				// 2 px to give a valid bitmap size.
				int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 2);
				int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 2);
				try {
					bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, BITMAP_CONFIG);
					Canvas canvas = new Canvas(bitmap);
					drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					drawable.draw(canvas);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					bitmap = null;
				}

			}
		}
		return bitmap;
	}

	public void setStrokeColor(int borderColor) {
		this.strokeColor = borderColor;
		invalidate();
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setPressedAlpha(int pressedAlpha) {
		this.pressedAlpha = pressedAlpha;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		invalidate();
	}

	public void setShapeType(int shapeType) {
		this.shapeType = shapeType;
		invalidate();
	}

}
