/*
 * Narrows the return type of ImageRequestBuilder's fluent option and load methods so that calls
 * can chain on this builder. Most overrides delegate to the superclass, or to applyTransform,
 * loadSource or set, and cast the result. That cast holds only while the delegate returns a
 * GlideRequestBuilder; any other type raises ClassCastException at the cast. The lock override
 * alone skips delegation and sets state directly.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Typed image request whose configuration methods return this type.
 */
public final class GlideRequestBuilder extends ImageRequestBuilder {

    @Override
    public final ImageRequestOptions set(RequestOption option, Object value) {
        // Other overrides reach this method too, such as downsample, so its cast applies to them
        // as well.
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public final ImageRequestOptions signature(CacheKey key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public final ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final ImageRequestOptions skipMemoryCache(boolean retain) {
        // The retain argument is not forwarded. The superclass receives true on every call.
        return (GlideRequestBuilder) super.skipMemoryCache(true);
    }

    @Override
    public final ImageRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override
    public final ImageRequestOptions transform(ImageTransformation transformation) {
        // Calls applyTransform with a second argument of true instead of calling super.transform.
        return (GlideRequestBuilder) applyTransform(transformation, true);
    }

    @Override
    public final ImageRequestOptions circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    public final ImageRequestBuilder addListener(LoadListener targetListener) {
        return (GlideRequestBuilder) super.addListener(targetListener);
    }

    @Override
    public final ImageRequestBuilder applyOptions(ImageRequestOptions other) {
        return (GlideRequestBuilder) super.applyOptions(other);
    }

    @Override
    public final ImageRequestBuilder copyRequest() {
        return (GlideRequestBuilder) super.copyRequest();
    }

    @Override
    public final ImageRequestBuilder error(ImageRequestBuilder other) {
        return (GlideRequestBuilder) super.error(other);
    }

    @Override
    public final ImageRequestBuilder listener(LoadListener requestLogger) {
        return (GlideRequestBuilder) super.listener(requestLogger);
    }

    @Override
    public final ImageRequestBuilder downloadOnlyRequest() {
        return (GlideRequestBuilder) super.downloadOnlyRequest();
    }

    @Override
    public final ImageRequestBuilder loadBitmap(Bitmap placeholderBitmap) {
        return (GlideRequestBuilder) super.loadBitmap(placeholderBitmap);
    }

    @Override
    public final ImageRequestBuilder loadUri(Uri bitmap) {
        return (GlideRequestBuilder) super.loadUri(bitmap);
    }

    @Override
    public final ImageRequestBuilder loadFile(File file) {
        // File, model and string sources all go through the same loadSource call. Only the static
        // parameter type differs.
        return (GlideRequestBuilder) loadSource(file);
    }

    @Override
    public final ImageRequestBuilder loadModel(Object model) {
        return (GlideRequestBuilder) loadSource(model);
    }

    @Override
    public final ImageRequestOptions apply(ImageRequestOptions other) {
        // Behaves the same as applyOptions, since both call super.applyOptions.
        return (GlideRequestBuilder) super.applyOptions(other);
    }

    @Override
    public final ImageRequestBuilder loadString(String url) {
        return (GlideRequestBuilder) loadSource(url);
    }

    @Override
    public final ImageRequestBuilder autoClone() {
        return (GlideRequestBuilder) super.autoClone();
    }

    @Override
    public final ImageRequestOptions centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public final Object clone() {
        // Returns super.copyRequest(), as copy() and copyRequest() do. So clone never reaches
        // Object.clone and never throws CloneNotSupportedException.
        return (GlideRequestBuilder) super.copyRequest();
    }

    @Override
    public final ImageRequestOptions centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public final ImageRequestOptions copy() {
        return (GlideRequestBuilder) super.copyRequest();
    }

    @Override
    public final ImageRequestBuilder transition(TransitionSettings transformation) {
        return (GlideRequestBuilder) super.transition(transformation);
    }

    @Override
    public final ImageRequestOptions decode(Class resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public final ImageRequestOptions disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public final ImageRequestOptions diskCacheStrategy(DiskCachePolicy bitmapFormat) {
        return (GlideRequestBuilder) super.diskCacheStrategy(bitmapFormat);
    }

    @Override
    public final ImageRequestOptions dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public final ImageRequestOptions downsample(DownsamplePolicy policy) {
        // Stores the policy under DownsamplePolicy.OPTION through this class's own set override,
        // not through a superclass downsample method.
        return (GlideRequestBuilder) set(DownsamplePolicy.OPTION, policy);
    }

    @Override
    public final ImageRequestOptions dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public final ImageRequestOptions fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public final ImageRequestOptions lock() {
        // Sets the inherited locked flag directly and returns this without calling super.lock().
        locked = true;
        return this;
    }

    @Override
    public final ImageRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final ImageRequestOptions optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final ImageRequestOptions optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public final ImageRequestOptions override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public final ImageRequestOptions overrideSize(int overrideHeight) {
        // The single value is passed unchanged to the superclass.
        return (GlideRequestBuilder) super.overrideSize(overrideHeight);
    }

    @Override
    public final ImageRequestOptions optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    public GlideRequestBuilder(com.bumptech.glide.a a, GlideRequestManager requestManager, Class requestBuilderClass, Context context) {
        // Passes all four arguments unchanged to ImageRequestBuilder; this class adds no fields of
        // its own.
        super(a, requestManager, requestBuilderClass, context);
    }

}
