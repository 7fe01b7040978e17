/*
 * Image view that paints its bitmap through a BitmapShader clipped to a circle (mType 0) or a
 * rounded rectangle, with an optional stroke border. Every image setter turns the new image into a
 * bitmap and calls updateShader, which sets up the paints and derives the radii, rectangles and
 * shader matrix from the view size. onSizeChanged reruns it once the size is known, and onDraw
 * only reads the results.
 */
package com.pelvitix.radio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import app.base.resources.Styleables;
import app.city.AppUtils;

public class CircleImageView extends androidx.appcompat.widget.AppCompatImageView {

    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public final RectF imageBounds = new RectF();
    public final RectF viewBounds = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public int borderColor = Color.WHITE;
    public int borderWidth = 0;
    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    public float borderRadius;
    public float imageRadius;
    /**
     * Set at the end of the constructor; until then updateShader only records pendingUpdate, and
     * the constructor replays that update once the fields are ready.
     */
    public boolean initialized;
    public boolean pendingUpdate;
    public RectF imageRect = new RectF();
    public RectF borderRect = new RectF();

    public int mType;  //0圆形 1圆角矩形
    public boolean isVip = false;
    public int cornerRadius;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // attribute indices: 0 border color, 1 border width, 2 type, 3 corner radius
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CircleImageView, 0, 0);
        borderWidth = a.getDimensionPixelSize(1, 0);
        borderColor = a.getColor(0, 0xffffffff);
        mType = a.getInt(2, 0);
        cornerRadius = a.getDimensionPixelSize(3, AppUtils.dipToPx(getContext(), 2));
        a.recycle();
        super.setScaleType(DEFAULT_SCALE_TYPE);
        initialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * Reuses a BitmapDrawable's own bitmap, otherwise renders the drawable into a new ARGB_8888
     * bitmap at its intrinsic size; null input or running out of memory yields null, which makes
     * updateShader return without doing anything.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;

            // A ColorDrawable has no intrinsic size, so one pixel holds its color and the CLAMP
            // shader spreads it over the whole shape.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public final void updateShader() {
        if (!initialized) {
            pendingUpdate = true;
            return;
        }
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        imagePaint.setFilterBitmap(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on its path, so this radius puts the stroke's outer edge at the
        // view edge: a 100×100 view with a 4 px border gives 48, the stroke covers 46 to 50, and
        // imageRadius below comes out at 46 so the image meets the stroke's inner edge.
        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2, (viewBounds.width() - borderWidth) / 2);
        imageBounds.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
        imageRadius = Math.min(imageBounds.height() / 2, imageBounds.width() / 2);

        // For the rounded rectangle both rects are inset by half the border (integer division), so
        // the stroke's outer edge lies on the view bounds and the image runs under the stroke's
        // inner half.
        imageRect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        borderRect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);

        shaderMatrix.set(null);
        float scale;
        float dx = 0;
        float dy = 0;

        if (getScaleType() == ScaleType.CENTER_CROP) {
            // Compares aspect ratios by cross-multiplying: if the bounds are relatively taller
            // than the bitmap, height sets the scale and the extra width is split evenly on both
            // sides. Bounds 100×100 with a 200×100 bitmap give scale 1.0 and dx -50, cropping 50
            // px on each side.
            if (imageBounds.height() * bitmapWidth > imageBounds.width() * bitmapHeight) {
                scale = (float) imageBounds.height() / (float) bitmapHeight;
                dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
            } else {
                scale = (float) imageBounds.width() / (float) bitmapWidth;
                dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
            }
            shaderMatrix.setScale(scale, scale);
            // Offsets are rounded to whole pixels and shifted by the border width so the image
            // starts at the corner of imageBounds.
            shaderMatrix.postTranslate(((int) (dx + 0.5f)) + borderWidth, ((int) (dy + 0.5f)) + borderWidth);
            shader.setLocalMatrix(shaderMatrix);

        } else if (getScaleType() == ScaleType.MATRIX) {
            // MATRIX mode only scales the bitmap to the width of imageBounds, with no centering
            // and no border offset.
            scale = (float) imageBounds.width() / (float) bitmapWidth;
            shaderMatrix.setScale(scale, scale);
            shader.setLocalMatrix(shaderMatrix);
        }

        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the image on detach drops the bitmap reference; onDraw then draws nothing
        // because the drawable is null.
        setImageDrawable(null);
        setImageBitmap(null);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        if (mType == 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
            if (borderWidth != 0) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
            }
        } else {
            canvas.drawRoundRect(imageRect, cornerRadius, cornerRadius, imagePaint);
            if (borderWidth != 0) {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
            }
        }

    }

    public RectF badgeRect;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds and radii come from getWidth and getHeight, so they are recomputed for each
        // new size.
        updateShader();

        badgeRect = new RectF();

        // A square over the bottom-right corner, sized from the width alone: w=100 gives 63 to 100
        // on both axes.
        badgeRect.left = badgeRect.top = 0.63f * w;
        badgeRect.right = w;
        badgeRect.bottom = w;
    }


    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * The border width moves the image bounds and radii, so the full shader update runs.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        updateShader();
    }


    /**
     * cornerRadius is read directly in onDraw, so a redraw is enough.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }


    public void setIsVip(boolean vip) {
        this.isVip = vip;
        invalidate();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other scale type throws, because updateShader lays out only CENTER_CROP and MATRIX.
        if (scaleType != DEFAULT_SCALE_TYPE && scaleType != ScaleType.MATRIX) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
        super.setScaleType(scaleType);
    }

    public void setmType(int mType) {
        this.mType = mType;
        invalidate();
    }
}
