/*
 * Wraps an ImageView's image, and optionally its background, in RoundedDrawable instances and
 * keeps them in step with the view's rounding settings: corner radii, border width and color, oval
 * mode, tile modes and scale type. Settings come from XML attributes in the constructor and from
 * setters afterwards. Each setter stores its value and then calls refreshDrawable and
 * refreshBackground, which push every current setting into the wrapped drawables through
 * applyToDrawable. The requested scale type is kept here and handed to the drawable, while the
 * superclass is usually given FIT_XY so that the drawable decides how content fills the bounds.
 * The background is converted and styled only while mutateBackground is true.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.sybelio.library.R;

/**
 * 圆角矩形的view
 * <p>
 * Extends {@code ImageView} to add the attributes {@code mutate_background}, {@code corner_radius}, {@code border_width}, {@code border_color} 以及{@code oval}.
 * <p>
 * 当 {@code oval} 设置为 {@code true}, 其圆角半径参数无效,也就是说它失去了圆角. 边界颜色依然生效.
 * <p>
 * 使用文档 {@code android:scaleType} 并且支持{@code CENTER}, {@code CENTER_CROP}, {@code CENTER_INSIDE}, {@code FIT_CENTER}, {@code FIT_START}, {@code FIT_END},
 * {@code FIT_XY}和{@code MATRIX}.
 */
public class RoundedImageView extends ImageView {

    public static final String TAG = "RoundedImageView";

    public static final float DEFAULT_CORNER_RADIUS = 0f;

    public static final float DEFAULT_BORDER_WIDTH = 0f;

    public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;

    /**
     * Sentinel returned by getInt when a tile mode attribute is absent; it lies outside the 0..2
     * codes that toTileMode maps, so an unset attribute leaves the current mode alone.
     */
    private static final int TILE_MODE_UNSET = -2;
    private static final int TILE_MODE_CLAMP = 0;
    private static final int TILE_MODE_REPEAT = 1;
    private static final int TILE_MODE_MIRROR = 2;

    /**
     * Per-corner radii in pixels, read only in the constructor; they feed cornerRadii only when
     * the uniform cornerRadius attribute is zero or absent.
     */
    private float cornerRadiusLeftTop = DEFAULT_CORNER_RADIUS;
    private float cornerRadiusRightTop = DEFAULT_CORNER_RADIUS;
    private float cornerRadiusRightBottom = DEFAULT_CORNER_RADIUS;
    private float cornerRadiusLeftBottom = DEFAULT_CORNER_RADIUS;
    private float cornerRadius = DEFAULT_CORNER_RADIUS;

    private float borderWidth = DEFAULT_BORDER_WIDTH;

    private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);

    private boolean oval = false;

    private boolean mutateBackground = false;

    /**
     * Id of the image resource last loaded; 0 after a drawable, bitmap or URI is set, or after a
     * failed load, so setImageResource's equality check does not skip the next load.
     */
    private int resourceId;
    /**
     * The wrapped image drawable that settings are pushed into; null until an image is set.
     */
    private Drawable drawable;

    /**
     * The scale type callers asked for, which may differ from the one handed to ImageView;
     * getScaleType reports this one.
     */
    private ScaleType scaleType;
    private Drawable backgroundDrawable;

    /**
     * Eight values in the order x and y of left-top, right-top, right-bottom and left-bottom, as
     * handed to setCornerRadii.
     */
    private float[] cornerRadii;

    private Shader.TileMode tileModeX = DEFAULT_TILE_MODE;
    private Shader.TileMode tileModeY = DEFAULT_TILE_MODE;

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The typed array stays open until every attribute below has been read and is recycled
        // only at the end.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.base_RoundedImageView, defStyle, 0);

        // The integer is used as an index into SCALE_TYPES; -1 means the attribute was not set.
        int index = typedArray.getInt(R.styleable.base_RoundedImageView_android_scaleType, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        } else {
            // default scaletype to FIT_CENTER
            setScaleType(ScaleType.FIT_CENTER);
        }

        // -1 marks an absent dimension; the checks below turn any negative result into 0.
        cornerRadiusLeftTop = typedArray.getDimensionPixelSize(R.styleable.base_RoundedImageView_base_riv_corner_radius_left_top, -1);
        cornerRadiusRightTop = typedArray.getDimensionPixelSize(R.styleable.base_RoundedImageView_base_riv_corner_radius_right_top, -1);
        cornerRadiusRightBottom = typedArray.getDimensionPixelSize(R.styleable.base_RoundedImageView_base_riv_corner_radius_right_bottom, -1);
        cornerRadiusLeftBottom = typedArray.getDimensionPixelSize(R.styleable.base_RoundedImageView_base_riv_corner_radius_left_bottom, -1);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.base_RoundedImageView_base_riv_corner_radius, -1);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.base_RoundedImageView_base_riv_border_width, -1);

        if (cornerRadiusLeftTop < 0) {
            cornerRadiusLeftTop = 0f;
        }

        if (cornerRadiusRightTop < 0) {
            cornerRadiusRightTop = 0f;
        }

        if (cornerRadiusRightBottom < 0) {
            cornerRadiusRightBottom = 0f;
        }

        if (cornerRadiusLeftBottom < 0) {
            cornerRadiusLeftBottom = 0f;
        }

        if (cornerRadius < 0) {
            cornerRadius = 0f;
        }

        // A nonzero uniform radius wins over all per-corner attributes: corner_radius 8px with
        // left_top 20px gives eight values of 8. With corner_radius absent and only left_top 20px,
        // the array becomes {20, 20, 0, 0, 0, 0, 0, 0}.
        if (cornerRadius != 0) {
            cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius};
        } else {
            // x and y radii of left-top, right-top, right-bottom and left-bottom corners
            cornerRadii = new float[]{cornerRadiusLeftTop, cornerRadiusLeftTop, cornerRadiusRightTop, cornerRadiusRightTop,
                    cornerRadiusRightBottom, cornerRadiusRightBottom, cornerRadiusLeftBottom, cornerRadiusLeftBottom};
        }

        if (borderWidth < 0) {
            borderWidth = 0f;
        }

        borderColor = typedArray.getColorStateList(R.styleable.base_RoundedImageView_base_riv_border_color);
        if (borderColor == null) {
            borderColor = ColorStateList.valueOf(Color.BLACK);
        }

        mutateBackground = typedArray.getBoolean(R.styleable.base_RoundedImageView_base_riv_mutate_background, false);
        oval = typedArray.getBoolean(R.styleable.base_RoundedImageView_base_riv_oval, false);

        // The shared tile_mode sets both axes first and the axis-specific attributes read
        // afterwards override it; tile_mode repeat with tile_mode_y mirror ends as X REPEAT and Y
        // MIRROR.
        int tileModeX = typedArray.getInt(R.styleable.base_RoundedImageView_base_riv_tile_mode, TILE_MODE_UNSET);
        if (tileModeX != TILE_MODE_UNSET) {
            setTileModeX(toTileMode(tileModeX));
            setTileModeY(toTileMode(tileModeX));
        }

        tileModeX = typedArray.getInt(R.styleable.base_RoundedImageView_base_riv_tile_mode_x, TILE_MODE_UNSET);
        if (tileModeX != TILE_MODE_UNSET) {
            setTileModeX(toTileMode(tileModeX));
        }

        int tileModeY = typedArray.getInt(R.styleable.base_RoundedImageView_base_riv_tile_mode_y, TILE_MODE_UNSET);
        if (tileModeY != TILE_MODE_UNSET) {
            setTileModeY(toTileMode(tileModeY));
        }
        // Pushes the settings read above into whatever image drawable is already held, converts
        // the stored background when mutateBackground is on, and gives that result to the
        // superclass so it is the one shown.
        refreshDrawable();
        refreshBackground(true);
        super.setBackgroundDrawable(backgroundDrawable);

        typedArray.recycle();
    }

    /**
     * Maps the attribute codes 0, 1 and 2 to CLAMP, REPEAT and MIRROR; any other code yields null.
     */
    private static Shader.TileMode toTileMode(int tileModeValue) {
        Shader.TileMode tileMode = null;
        switch (tileModeValue) {
            case TILE_MODE_CLAMP:
                tileMode = Shader.TileMode.CLAMP;
                break;
            case TILE_MODE_REPEAT:
                tileMode = Shader.TileMode.REPEAT;
                break;
            case TILE_MODE_MIRROR:
                tileMode = Shader.TileMode.MIRROR;
                break;
        }
        return tileMode;
    }

    @Override
    protected void drawableStateChanged() {
        // Forces a redraw whenever the view's drawable state changes, such as pressed or focused.
        super.drawableStateChanged();
        invalidate();
    }

    /**
     * Returns the requested scale type, not the FIT_XY that ImageView may have been given.
     */
    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Does nothing when the type is unchanged; otherwise stores it, forwards a type to
        // ImageView and refreshes both drawables so they scale by the new type.
        assert scaleType != null;

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            // Each listed type reaches ImageView as FIT_XY so ImageView stretches the drawable
            // over the whole view and the drawable applies the requested type itself; MATRIX, and
            // any other type, goes through unchanged so ImageView's own matrix still applies.
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }

            refreshDrawable();
            refreshBackground(false);
            invalidate();
        }
    }

    /**
     * Indexed by the integer value of android:scaleType, so the order must match that attribute's
     * values: 0 is MATRIX through 7 for CENTER_INSIDE.
     */
    private static final ScaleType[] SCALE_TYPES = {ScaleType.MATRIX, ScaleType.FIT_XY,
            ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END,
            ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE};

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing resourceId lets a later setImageResource with the earlier id reload instead of
        // being skipped.
        resourceId = 0;
        this.drawable = RoundedDrawable.fromDrawable(drawable);
        refreshDrawable();
        super.setImageDrawable(this.drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        resourceId = 0;
        drawable = RoundedDrawable.fromBitmap(bitmap);
        refreshDrawable();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resourceId) {
        // Skips all work when the id equals the last one loaded, so repeated calls with one id
        // keep the current drawable.
        if (this.resourceId != resourceId) {
            this.resourceId = resourceId;
            drawable = getResourceDrawable();
            refreshDrawable();
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // Lets ImageView load the URI, then routes the loaded drawable back through
        // setImageDrawable so it is wrapped and styled like any other image.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    /**
     * Loads resourceId from resources and wraps the result; returns null without loading when
     * resources are unavailable.
     */
    private Drawable getResourceDrawable() {
        Drawable drawable = null;

        Resources resources = getResources();
        if (resources != null) {
            if (resourceId != 0) {
                try {
                    drawable = resources.getDrawable(resourceId);
                } catch (Exception e) {
                    // On failure the drawable stays null and resourceId becomes 0, and that null
                    // is what gets wrapped below.
                    Log.w(TAG, "Unable to find resource: " + resourceId, e);
                    // Don't try again.
                    resourceId = 0;
                }
            }
            drawable = RoundedDrawable.fromDrawable(drawable);
        }

        return drawable;
    }

    @Override
    public void setBackground(Drawable background) {
        // Routes to setBackgroundDrawable so both setters store the background and convert it the
        // same way.
        setBackgroundDrawable(background);
    }

    private void refreshDrawable() {
        applyToDrawable(drawable);
    }

    /**
     * Acts only while mutateBackground is set; pass true when backgroundDrawable is new or not yet
     * wrapped so it gets converted, false to reapply settings to the existing one.
     */
    private void refreshBackground(boolean convertBackgroundDrawable) {
        if (mutateBackground) {
            if (convertBackgroundDrawable) {
                backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
            }

            applyToDrawable(backgroundDrawable);
        }
    }

    /**
     * Only RoundedDrawable instances receive settings; a LayerDrawable is searched layer by layer,
     * recursively, so nested rounded layers are styled too, and any other drawable is left as it
     * is.
     */
    private void applyToDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedDrawable) {
                ((RoundedDrawable) drawable).setScaleType(scaleType)
                        .setCornerRadii(cornerRadii)
                        .setBorderWidth(borderWidth)
                        .setBorderColor(borderColor)
                        .setOval(oval)
                        .setTileModeX(tileModeX)
                        .setTileModeY(tileModeY);
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable ld1 = ((LayerDrawable) drawable);
                int len = ld1.getNumberOfLayers();
                for (int i = 0; i < len; i++) {
                    applyToDrawable(ld1.getDrawable(i));
                }
            }
        }
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        // Stores the raw background, converts it when mutateBackground is on, then gives the
        // result to the superclass for display.
        backgroundDrawable = background;
        refreshBackground(true);
        super.setBackgroundDrawable(backgroundDrawable);
    }

    public float[] getCornerRadii() {
        // Returns the field itself, so changes made to the array reach the drawables only at the
        // next refresh.
        return cornerRadii;
    }

    public void setCornerRadiusRes(int id) {
        setCornerRadius(getResources().getDimension(id));
    }

    public void setCornerRadius(float radius) {
        // Negative radii become 0; all eight values are replaced and the per-corner fields keep
        // their constructor values.
        if (radius < 0) {
            radius = 0;
        }
        cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        refreshDrawable();
        refreshBackground(false);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidthRes(int id) {
        setBorderWidth(getResources().getDimension(id));
    }

    public void setBorderWidth(float width) {
        // Returns early when unchanged; otherwise stores the width, restyles both drawables and
        // redraws.
        if (borderWidth == width) {
            return;
        }

        borderWidth = width;
        refreshDrawable();
        refreshBackground(false);
        invalidate();
    }

    public int getBorderColorDefault() {
        return borderColor.getDefaultColor();
    }

    public void setBorderColorInt(int color) {
        setBorderColorStateList(ColorStateList.valueOf(color));
    }

    public ColorStateList getBorderColorStateList() {
        return borderColor;
    }

    public void setBorderColorStateList(ColorStateList colorStateList) {
        // Returns early when the list equals the current one; null then falls back to opaque
        // black.
        if (borderColor.equals(colorStateList)) {
            return;
        }

        borderColor = (colorStateList != null) ? colorStateList : ColorStateList.valueOf(Color.BLACK);
        refreshDrawable();
        refreshBackground(false);
        if (borderWidth > 0) {
            invalidate();
        }
    }

    public boolean isOval() {
        return oval;
    }

    public void setOval(boolean oval) {
        // Stores the flag and restyles both drawables even when the value is unchanged.
        this.oval = oval;
        refreshDrawable();
        refreshBackground(false);
        invalidate();
    }

    public Shader.TileMode getTileModeX() {
        return tileModeX;
    }

    public void setTileModeX(Shader.TileMode tileModeX) {
        if (this.tileModeX == tileModeX) {
            return;
        }

        this.tileModeX = tileModeX;
        refreshDrawable();
        refreshBackground(false);
        invalidate();
    }

    public Shader.TileMode getTileModeY() {
        return tileModeY;
    }

    public void setTileModeY(Shader.TileMode tileModeY) {
        if (this.tileModeY == tileModeY) {
            return;
        }

        this.tileModeY = tileModeY;
        refreshDrawable();
        refreshBackground(false);
        invalidate();
    }

    public boolean isMutateBackground() {
        return mutateBackground;
    }

    public void setMutateBackground(boolean mutate) {
        // Re-setting the superclass background is needed because the converted drawable can be a
        // different instance from the one shown before.
        if (mutateBackground == mutate) {
            return;
        }

        mutateBackground = mutate;
        refreshBackground(true);
        super.setBackgroundDrawable(backgroundDrawable);
        invalidate();
    }
}
