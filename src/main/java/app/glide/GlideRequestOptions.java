/*
 * Narrows Glide's RequestOptions so every chained call returns GlideRequestOptions instead of the
 * base type. Each method only delegates to the superclass and casts the result. The cast relies on
 * the superclass returning either this object or a copy made through clone, and a copy of that
 * kind keeps the subclass's runtime type. Callers can therefore chain calls such as centerCrop
 * then placeholder without losing the subclass type.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply (@NonNull BaseRequestOptions options) {
        // The raw BaseRequestOptions parameter has the same erasure as the superclass signature,
        // so this still overrides it and merges the given options into this one.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideRequestOptions autoClone () {
        // After this, changes to a locked object work on a clone instead of throwing.
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions applyOptions (@NonNull BaseRequestOptions<?> options) {
        // Same delegation as apply, but declared with a wildcard parameter and not as an override.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop () {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside () {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions circleCrop () {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone () {
        // The superclass copies this object's own class, so the cast to the subclass succeeds.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode (@NonNull Class resourceClass) {
        // Sets the resource class to decode into; the raw Class matches the superclass's erased
        // signature.
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions disallowHardwareConfig () {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy (@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontAnimate () {
        // Turns off the transition shown when the loaded image appears.
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontTransform () {
        // Removes every transformation set so far, including those added by the crop and fit
        // methods.
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample (@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeFormat (@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeQuality (@IntRange(from = 0L, to = 100L) int quality) {
        // For example, 90 with the JPEG compress format keeps 90 percent quality; values must stay
        // within 0 to 100.
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error (@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback (@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter () {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions format (@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions frame (@IntRange(from = 0L) long frameTime) {
        // Time in microseconds of the video frame to decode.
        return (GlideRequestOptions) super.frame(frameTime);
    }

    @Override
    @NonNull
    public GlideRequestOptions lock () {
        // Freezes the options; later changes throw unless autoClone was called.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions onlyRetrieveFromCache (boolean flag) {
        // When true, a load fails rather than fetching data that is not already cached.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop () {
        // Optional variants apply the transformation only to resource types that support it and
        // skip others instead of failing the load.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterInside () {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCircleCrop () {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter () {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalTransform (@NonNull Transformation transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override (int width, int height) {
        // Fixed target size in pixels, for example 200 by 100, used in place of the target view's
        // measured size.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder (@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority (@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions set (@NonNull Option option, @NonNull Object value) {
        // The raw Option skips generic checking, so the value must match the option's type or
        // decoding may fail at run time.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature (@NonNull Key key) {
        // The key is mixed into the cache key, so changing it makes earlier cached results miss.
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier (@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // Scales the target size; for example 0.5 with a 400 pixel target loads at 200 pixels.
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache (boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions theme (@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions timeout (@IntRange(from = 0L) int timeoutMs) {
        // Timeout in milliseconds for fetching remote data.
        return (GlideRequestOptions) super.timeout(timeoutMs);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions transform (@NonNull Transformation transformation) {
        // Required transformation: it replaces any earlier ones, and a resource type it cannot
        // handle fails the load.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transforms (@NonNull Transformation... transformations) {
        // Final because the language allows @SafeVarargs only on final, static or private methods
        // and constructors.
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useAnimationPool (boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool (boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error (@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback (@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalTransform (@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override (int size) {
        // Square size, equivalent to passing the same value as both width and height.
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder (@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform (@NonNull Transformation... transformations) {
        // Applies all given transformations in order as one combined transformation; final for the
        // same @SafeVarargs rule.
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions transform (@NonNull Class resourceClass, @NonNull Transformation transformation) {
        // Applies the transformation only to resources of the given class.
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }
}
