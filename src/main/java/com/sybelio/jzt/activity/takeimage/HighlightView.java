/*
 * Keeps a crop shape, rectangular or circular, over an image shown in a host view, draws it with a
 * dimmed surround and corner handles, and turns touch drags into moves or resizes of it. The crop
 * lives in image coordinates in cropRectF, and each change is mapped through matrix into
 * displayRect, the view-coordinate copy used for drawing and hit testing. A caller runs initialize
 * first, then asks getHitEdge which part a touch hit and passes drag deltas with that result to
 * moveEdge. moveEdge either shifts the crop through moveRect or resizes it through growCrop and
 * adjustEdge, and both paths keep the crop inside imageBounds and invalidate the view.
 */
package com.sybelio.jzt.activity.takeimage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import com.sybelio.utils.StringUtils;

public class HighlightView {
	@SuppressWarnings("unused")
	private static final String TAG = "HighlightView";
	View view;

	enum HighlightMode {
		None, Move, Grow
	}

	/**
	 * When true, growCrop derives one delta from the other through aspectRatio; initialize forces
	 * it on for circles.
	 */
	private boolean fixedAspect;
	boolean hidden;
	boolean focused;
	/**
	 * Bit flags that getHitEdge ORs together; MODE_NONE is itself a bit, so a rectangular edge hit
	 * comes back as e.g. MODE_NONE | MODE_LEFT | MODE_TOP, the exact form adjustEdge matches,
	 * while MODE_MOVE comes back alone.
	 */
	public static final int MODE_NONE = 1;
	public static final int MODE_LEFT = 1 << 1;
	public static final int MODE_RIGHT = 1 << 2;
	public static final int MODE_TOP = 1 << 3;
	public static final int MODE_BOTTOM = 1 << 4;
	public static final int MODE_MOVE = 1 << 5;
	/**
	 * Crop in image coordinates; it is the RectF passed to initialize, changed in place.
	 */
	public RectF cropRectF;
	public Matrix matrix;
	/**
	 * View-coordinate copy of the crop, refreshed after each move or resize or by
	 * updateDisplayRect.
	 */
	public Rect displayRect;
	private RectF imageBounds;
	/**
	 * Width over height of the crop passed to initialize.
	 */
	private float aspectRatio;
	/**
	 * 80 dp in pixels, compared in adjustEdge against crop sizes in image units.
	 */
	private int minSize = 0;

	/**
	 * 
	 * 是否圆形剪裁
	 */
	private boolean circle = false;

	private final Paint focusedPaint = new Paint();
	private final Paint unfocusedPaint = new Paint();
	/**
	 * Its stroke width is changed by drawHandles to 10 and by draw back to 3.
	 */
	private final Paint borderPaint = new Paint();

	/**
	 * Forces software rendering on the host view; initialize must run before drawing or hit
	 * testing, since matrix, cropRectF, imageBounds and displayRect are null until then.
	 */
	public HighlightView(View ctx) {
		view = ctx;
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		minSize = StringUtils.dip2px(view.getContext(), 80f);
	}

	private void afterSetup() {
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean f) {
		focused = f;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * Unfocused, only the border and handles are drawn; focused, everything outside the crop shape
	 * is dimmed before the border is stroked, with handles only for the rectangle.
	 */
	public void draw(Canvas canvas) {
		if (hidden) {
			return;
		}
		canvas.save();
		Path path = new Path();
		if (!isFocused()) {
			canvas.drawRect(displayRect, borderPaint);
			drawHandles(canvas, displayRect);
		} else {
			Rect viewDrawingRect = new Rect();
			view.getDrawingRect(viewDrawingRect);
			if (circle) {
				float width = displayRect.width();
				float height = displayRect.height();
				path.addCircle(displayRect.left + (width / 2), displayRect.top
						+ (height / 2), width / 2, Path.Direction.CW);
			} else {
				path.addRect(new RectF(displayRect), Path.Direction.CW);
				drawHandles(canvas, displayRect);
				// drawHandles leaves the stroke at 10, so it is set back to 3 before the border
				// path is stroked.
				borderPaint.setStrokeWidth(3f);
			}
			// DIFFERENCE clipping excludes the crop shape, so the grey fill covers only the area
			// around it.
			canvas.clipPath(path, Region.Op.DIFFERENCE);
			canvas.drawRect(viewDrawingRect, isFocused() ? focusedPaint
					: unfocusedPaint);
			// The clip is dropped before stroking so the border's inner half, which lies inside
			// the excluded shape, is not cut away.
			canvas.restore();
			canvas.drawPath(path, borderPaint);

		}
	}

	/**
	 * Draws an L-shaped mark at each corner from 50 px lines with a 10 px stroke, set 5 px outside
	 * displayRect, which it reads directly.
	 */
	private void drawHandles(Canvas canvas, Rect rect) {
		borderPaint.setStrokeWidth(10);
		// top left
		canvas.drawLine(displayRect.left - 10, displayRect.top - 5,
				displayRect.left - 10 + 50, displayRect.top - 5, borderPaint);
		canvas.drawLine(displayRect.left - 5, displayRect.top - 10,
				displayRect.left - 5, displayRect.top - 10 + 50, borderPaint);
		// top right
		canvas.drawLine(displayRect.right + 10, displayRect.top - 5,
				displayRect.right + 10 - 50, displayRect.top - 5, borderPaint);
		canvas.drawLine(displayRect.left + displayRect.width() + 5,
				displayRect.top - 10, displayRect.left + displayRect.width()
						+ 5, displayRect.top - 10 + 50, borderPaint);
		// bott right
		canvas.drawLine(displayRect.right + 5, displayRect.bottom + 10,
				displayRect.right + 5, displayRect.bottom + 10 - 50, borderPaint);
		canvas.drawLine(displayRect.right + 10, displayRect.bottom + 5,
				displayRect.right + 10 - 50, displayRect.bottom + 5, borderPaint);
		// bott left
		canvas.drawLine(displayRect.left - 10, displayRect.bottom + 5,
				displayRect.left - 10 + 50, displayRect.bottom + 5, borderPaint);
		canvas.drawLine(displayRect.left - 5, displayRect.bottom + 10,
				displayRect.left - 5, displayRect.bottom + 10 - 50, borderPaint);

	}

	public void invalidateView() {
		this.view.invalidate();
	}

	/**
	 * Classifies a view-coordinate touch against the display rectangle with a tolerance band of 20
	 * dp in pixels around each edge.
	 */
	public int getHitEdge(float x, float y) {
		int edge = MODE_NONE;
		Rect r = getDisplayRect();
		final float hysteresis = StringUtils
				.dip2px(view.getContext(), 20f);

		// E.g. centre (100,100), width 200, touch (100,5): distance 95 is within the band of
		// radius 100, the vertical offset -95 dominates and is negative, so the result is
		// MODE_NONE | MODE_TOP.
		if (circle) {
			float radiusX = x - r.centerX();
			float radiusY = y - r.centerY();
			int radius = (int) Math.sqrt(radiusX * radiusX + radiusY * radiusY);
			final int boxRadiusX = displayRect.width() / 2;
			if (Math.abs(radius - boxRadiusX) <= hysteresis) {
				if (Math.abs(radiusY) > Math.abs(radiusX)) {
					if (radiusY < 0) {
						edge = MODE_NONE | MODE_TOP;
					} else {
						edge = MODE_NONE | MODE_BOTTOM;
					}
				} else {
					if (radiusX < 0) {
						edge = MODE_NONE | MODE_LEFT;
					} else {
						edge = MODE_NONE | MODE_RIGHT;
					}
				}
			} else if (radius >= boxRadiusX) {
				edge = MODE_NONE;
			} else {
				// inside the circle
				edge = MODE_MOVE;
			}
		} else {
			// An edge counts only when the touch also lies within the band-widened span along it;
			// a rectangle narrower than twice the band can report both LEFT and RIGHT.
			boolean v = (y >= r.top - hysteresis) && (y < r.bottom + hysteresis);
			boolean h = (x >= r.left - hysteresis)
					&& (x < r.right + hysteresis);

			if (Math.abs(r.left - x) < hysteresis && v) {
				edge |= MODE_LEFT;
			}

			if (Math.abs(r.right - x) < hysteresis && v) {
				edge |= MODE_RIGHT;
			}

			if (Math.abs(r.top - y) < hysteresis && h) {
				edge |= MODE_TOP;
			}

			if (Math.abs(r.bottom - y) < hysteresis && h) {
				edge |= MODE_BOTTOM;
			}

			// MODE_MOVE replaces MODE_NONE instead of being ORed in.
			if (edge == MODE_NONE && r.contains((int) x, (int) y)) {
				edge = MODE_MOVE;
			}
		}

		return edge;
	}

	/**
	 * Deltas arrive in view pixels and are scaled by crop size over display size, e.g. a crop 400
	 * wide shown 200 px wide turns dx 10 into 20 image units.
	 */
	public void moveEdge(int edge, float dx, float dy) {
		Rect r = getDisplayRect();
		if (edge == MODE_NONE) {
			return;
		}
		if (edge == MODE_MOVE) {
			// simply scroll
			moveRect((cropRectF.width() / r.width()) * dx,
					(cropRectF.height() / r.height()) * dy);
		} else {
			if ((edge & (MODE_LEFT | MODE_RIGHT)) == 0) {
				dx = 0;
			}

			if ((edge & (MODE_TOP | MODE_BOTTOM)) == 0) {
				dy = 0;
			}

			// Convert the view deltas into a crop request.
			float xDelta = dx * (cropRectF.width() / r.width());
			float yDelta = dy * (cropRectF.height() / r.height());
			// Left and top deltas are negated so positive means growth: dragging the left edge by
			// dx -10 gives +20, growCrop makes dxLeft -20, and adjustEdge moves left 20 units
			// outward.
			growCrop(xDelta * ((edge & MODE_LEFT) != 0 ? -1 : 1), yDelta
					* ((edge & MODE_TOP) != 0 ? -1 : 1), edge);
		}
	}

	void moveRect(float x, float y) {
		Rect before = new Rect(displayRect);
		cropRectF.offset(x, y);
		// Pushes the crop back inside imageBounds; if it is larger than the bounds, the right and
		// bottom correction applied last wins.
		cropRectF.offset(
				Math.max(0, imageBounds.left - cropRectF.left),
				Math.max(0, imageBounds.top - cropRectF.top));
		cropRectF.offset(
				Math.min(0, imageBounds.right - cropRectF.right),
				Math.min(0, imageBounds.bottom - cropRectF.bottom));
		displayRect = getDisplayRect();
		before.union(displayRect);
        // Widened by 10 px because the corner handles reach that far outside the rectangle, so
        // their old position is repainted too.
        before.inset(-10, -10);
		view.invalidate(before);
	}

	void growCrop(float xDelta, float yDelta, int edge) {
		// x takes priority; with aspectRatio 2, xDelta 20 gives yDelta 10.
		if (fixedAspect) {
			if (xDelta != 0) {
				// 固定宽度
				yDelta = (xDelta) / (aspectRatio);
			} else if (yDelta != 0) {
				// 固定高度
				xDelta = (yDelta) * (aspectRatio);
			}
		}
		// Modify in the opposite direction to compensate for cropRect movement.
		float dxLeft = -xDelta;
		float dyTop = -yDelta;
		float dxRight = xDelta;
		float dyBottom = yDelta;

		RectF r = new RectF(cropRectF);

		// Caps growth so widening by the delta on both sides stays within the image, e.g. crop 300
		// wide in an image 400 wide with dxRight 80 is cut to 50.
		if (dxRight > 0 && r.width() + 2 * dxRight > imageBounds.width()) {
			dxRight = (imageBounds.width() - r.width()) / 2f;
			dxLeft = -dxRight;
			if (fixedAspect) {
				dyBottom = dxRight / aspectRatio;
				dyTop = -dyBottom;
			}
		}

		if (dyBottom > 0 && r.height() + 2 * dyBottom > imageBounds.height()) {
			dyBottom = (imageBounds.height() - r.height()) / 2f;
			dyTop = -dyBottom;
			if (fixedAspect) {
				dxRight = aspectRatio * dyBottom;
				dxLeft = -dxRight;
			}
		}
		adjustEdge(r, dxLeft, dyTop, edge);
		// A crop narrower than 25 image units is widened equally on both sides, and its height
		// raised to 25, or 25 / aspectRatio under a fixed ratio.
		if (r.width() < 25) {
			// zoom border
			float gap = 25 - r.width();
			r.inset(-gap / 2, 0);
		}
		// 固定高度
		float realHeight = fixedAspect ? 25 / aspectRatio : 25;
		if (r.height() < realHeight) {
			float gap = realHeight - r.height();
			r.inset(0, -gap / 2);
		}

		// fix if out of images
		if (r.left < imageBounds.left) {
			// Out-of-bounds crops are shifted, not shrunk.
			r.offset(imageBounds.left - r.left, 0);
		} else if (r.right > imageBounds.right) {
			r.offset(-(r.right - imageBounds.right), 0);
		}
		if (r.top < imageBounds.top) {
			r.offset(0, imageBounds.top - r.top);
		} else if (r.bottom > imageBounds.bottom) {
			r.offset(0, -(r.bottom - imageBounds.bottom));
		}
		cropRectF.set(r);
		displayRect = getDisplayRect();
		view.invalidate();
	}

	/**
	 * dxLeft and dyTop are negative for growth; bottom and right subtract them, top and left add
	 * them. A change applies only if each moved size stays above minSize, e.g. minSize 240 rejects
	 * width 250 shrunk by 20; unlisted masks leave r untouched.
	 */
	private void adjustEdge(RectF r, float dxLeft, float dyTop, int edge) {
		if (edge == (MODE_NONE | MODE_BOTTOM)) { // bottom
			if (r.bottom - dyTop - r.top > minSize) {
				r.set(r.left, r.top, r.right, r.bottom - dyTop);
			}

		} else if (edge == (MODE_NONE | MODE_TOP)) { // top
			if (r.bottom - dyTop - r.top > minSize) {
				r.set(r.left, r.top + dyTop, r.right, r.bottom);
			}
		} else if (edge == (MODE_NONE | MODE_RIGHT)) { // right
			if (r.right - dxLeft - r.left > minSize) {
				r.set(r.left, r.top, r.right - dxLeft, r.bottom);
			}
		} else if (edge == (MODE_NONE | MODE_LEFT)) { // left
			if (r.right - dxLeft - r.left > minSize) {
				r.set(r.left + dxLeft, r.top, r.right, r.bottom);
			}
		} else if (edge == (MODE_NONE | MODE_LEFT | MODE_TOP)) { // top left
			if (r.right - r.left - dxLeft > minSize
					&& r.bottom - r.top - dyTop > minSize) {
				r.set(r.left + dxLeft, r.top + dyTop, r.right, r.bottom);
			}
		} else if (edge == (MODE_NONE | MODE_RIGHT | MODE_TOP)) { // top right
			if (r.right - dxLeft - r.left > minSize
					&& r.bottom - r.top - dyTop > minSize) {
				r.set(r.left, r.top + dyTop, r.right - dxLeft, r.bottom);
			}
		} else if (edge == (MODE_NONE | MODE_LEFT | MODE_BOTTOM)) { // bottom left
			if (r.right - dxLeft - r.left > minSize
					&& r.bottom - r.top - dyTop > minSize) {
				r.set(r.left + dxLeft, r.top, r.right, r.bottom - dyTop);
			}
		} else if (edge == (MODE_NONE | MODE_RIGHT | MODE_BOTTOM)) { // bottom right
			if (r.right - dxLeft - r.left > minSize
					&& r.bottom - r.top - dyTop > minSize) {
				r.set(r.left, r.top, r.right - dxLeft, r.bottom - dyTop);
			}
		}
	}

	/**
	 * Truncates the float crop to whole image pixels.
	 */
	public Rect getCropRect() {
		return new Rect((int) cropRectF.left, (int) cropRectF.top,
				(int) cropRectF.right, (int) cropRectF.bottom);
	}

	/**
	 * Maps the crop through matrix and rounds each side.
	 */
	private Rect getDisplayRect() {
		RectF r = new RectF(cropRectF.left, cropRectF.top, cropRectF.right,
				cropRectF.bottom);
		matrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top),
				Math.round(r.right), Math.round(r.bottom));
	}

	/**
	 * Call after matrix or cropRectF change outside this class.
	 */
	public void updateDisplayRect() {
		displayRect = getDisplayRect();
	}

	public void initialize(Matrix mat, Rect imageRect, RectF cropRect,
			boolean circle, boolean maintainAspectRatio) {
		// a circular crop always keeps its aspect ratio
		maintainAspectRatio = circle ? true : maintainAspectRatio;
		// The matrix is copied, but cropRect is kept by reference, so moves and resizes write into
		// the caller's RectF.
		matrix = new Matrix(mat);
		cropRectF = cropRect;
		imageBounds = new RectF(imageRect);
		fixedAspect = maintainAspectRatio;
		this.circle = circle;
		aspectRatio = cropRectF.width() / cropRectF.height();
		displayRect = getDisplayRect();
		// Both dimming paints get the same translucent grey, so focus changes only which drawing
		// branch runs.
		focusedPaint.setARGB(0x7d, 0x32, 0x32, 0x32);
		unfocusedPaint.setARGB(0x7d, 0x32, 0x32, 0x32);
		borderPaint.setStrokeWidth(3f);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.parseColor("#26a6d1"));
		afterSetup();
	}
}
