/*
 * Paints a vertical gradient from an animated color at the top to black at the bottom, the color
 * being taken from the image it is given; onDraw never calls the superclass, so the image itself
 * is not drawn. Each image setter stores the image as sourceBitmap and calls generatePalette,
 * which asks Palette asynchronously for a vibrant color. animateToColor then fades currentColor
 * toward that color, and each animation frame invalidates the view so onDraw rebuilds the
 * gradient. loadImage is the URL entry point and skips repeated URLs.
 */
package com.pelvitix.radio.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.palette.graphics.Palette;

import app.common.CommonUtilsKt;

public final class ColorBackgroundView extends AppCompatImageView {
    public final Paint paint = new Paint();

    /**
     * Fallback color used when there is no image, no palette or no vibrant swatch.
     */
    public final int defaultColor = Color.parseColor("#62666d");
    public int currentColor = defaultColor;
    public ValueAnimator colorAnimator;
    public String imageUrl;
    public Bitmap sourceBitmap;
    public Palette palette;


    public final int COLOR_DRAWABLE_DIMENSION;
    public final Bitmap.Config BITMAP_CONFIG;

    public ColorBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        COLOR_DRAWABLE_DIMENSION = 1;
        BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    }

    public final int getCurrentColor() {
        return this.currentColor;
    }

    public final void setCurrentColor(int color) {
        this.currentColor = color;
    }

    public final int getDefaultColor() {
        return this.defaultColor;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final Palette getPalette() {
        return this.palette;
    }

    public final void setPalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * Cancels any running fade, then animates from currentColor to the given color, or to
     * defaultColor when it is null; nothing starts if the color already equals currentColor.
     */
    public final void animateToColor(@ColorInt Integer color) {
        if (this.colorAnimator != null && this.colorAnimator != null) {
            this.colorAnimator.cancel();
        }

        ValueAnimator animator = null;
        if (color == null || this.currentColor != color.intValue()) {
            // ofInt alone would interpolate the packed ints as plain numbers; the ArgbEvaluator
            // set below blends each channel instead, over 400 ms.
            animator = ValueAnimator.ofInt(this.currentColor, color != null ? color.intValue() : this.defaultColor);
            this.colorAnimator = animator;
            if (this.colorAnimator != null) {
                this.colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator it) {
                        Number value = ((Integer) (it.getAnimatedValue() instanceof Integer ? it.getAnimatedValue() : null));
                        if (value != null) {
                            int intValue = value.intValue();
                            setCurrentColor(intValue);
                            invalidate();
                        }
                    }
                });
            }

            if (this.colorAnimator != null) {
                this.colorAnimator.setDuration(400L);
            }

            if (this.colorAnimator != null) {
                this.colorAnimator.setEvaluator(new ArgbEvaluator());
            }

            if (this.colorAnimator != null) {
                this.colorAnimator.start();
            }
        }

    }

    public final void loadImage(@Nullable String url) {
        // TextUtils.equals treats two nulls as equal, so repeating the same URL, or passing null
        // after null, does nothing.
        if (!TextUtils.equals(this.imageUrl, url)) {
            boolean isEmpty;
            if (url != null && url.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (isEmpty) {
                // A null or empty URL clears the image, which sends generatePalette down its
                // no-bitmap branch and fades back to defaultColor.
                this.setImageDrawable((Drawable) null);
            } else {
                CommonUtilsKt.loadImageWithError(this.getContext(), url, this, 0);
            }

            // The URL is recorded before the load finishes, so a second call with it is ignored
            // even while the first is loading.
            this.imageUrl = url;
        }

    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        this.sourceBitmap = this.drawableToBitmap(drawable);
        this.generatePalette();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.sourceBitmap = this.drawableToBitmap(this.getDrawable());
        this.generatePalette();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.sourceBitmap = bm;
        this.generatePalette();
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        this.sourceBitmap = this.drawableToBitmap(this.getDrawable());
        this.generatePalette();
    }

    /**
     * Reuses a BitmapDrawable's bitmap, turns a ColorDrawable into one pixel, and renders other
     * drawables at their intrinsic size; null input or running out of memory yields null.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            Bitmap bitmap = null;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    Bitmap converted = null;
                    if (drawable instanceof ColorDrawable) {
                        converted = Bitmap.createBitmap(COLOR_DRAWABLE_DIMENSION, COLOR_DRAWABLE_DIMENSION, BITMAP_CONFIG);
                    } else {
                        converted = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    }

                    Canvas canvas = new Canvas(converted);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = converted;
                } catch (OutOfMemoryError e) {
                    return null;
                }
            }

            return bitmap;
        }
    }

    public final void generatePalette() {
        if (this.sourceBitmap != null) {
            final Bitmap source = this.sourceBitmap;
            Palette.Builder builder = new Palette.Builder(source);
            Palette.Builder filtered = builder.addFilter(AllowAllFilter.ALLOW_ALL);
            filtered.generate(new Palette.PaletteAsyncListener() {
                @Override
                public final void onGenerated(@Nullable Palette palette) {
                    // Palette generation finishes later; if another image has replaced
                    // sourceBitmap by then, this stale result is dropped so an older image cannot
                    // override the newer color.
                    if (ColorBackgroundView.this.sourceBitmap != source) {
                        return;
                    }
                    ColorBackgroundView.this.palette = palette;
                    Integer vibrantColor = null;
                    if (palette != null) {
                        // getVibrantColor returns defaultColor when the palette has no vibrant
                        // swatch; a null palette leaves vibrantColor null, which animateToColor
                        // also maps to defaultColor.
                        vibrantColor = palette.getVibrantColor(ColorBackgroundView.this.getDefaultColor());
                    }

                    ColorBackgroundView.this.animateToColor(vibrantColor);
                }
            });
        } else {
            this.animateToColor(this.defaultColor);
        }
    }

    @Override
    public void onDraw(@Nullable Canvas canvas) {
        // Rebuilt on every draw because both the top color and the height can change; it spans
        // exactly the view height, so the MIRROR tile mode never takes effect.
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0.0f, this.getHeight(), this.currentColor, Color.BLACK, Shader.TileMode.MIRROR);
        this.paint.setShader(gradient);
        if (canvas != null) {
            canvas.drawRect(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight(), this.paint);
        }

    }
}
