/*
 * A static entry point that starts a Glide load of request.url into request.target. It reports the
 * outcome to request.callback through a RequestListener.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads the picture of an image request into its view through Glide and tells the request's
 * callback how loading ended.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, ImageRequest request) {
        // A null context, request or target skips the load silently, and the callback is never
        // told.
        if (context == null || request == null || request.target == null) {
            return;
        }
        // Glide.with(context) ties the load to that context's lifecycle, so an activity context
        // stops the load when the activity is destroyed.
        Glide.with(context)
                .load(request.url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        // The callback is read when the load ends, so a callback set after load()
                        // was called is still used.
                        if (request.callback != null) {
                            request.callback.onFailed(e);
                        }
                        // Returning false lets Glide carry on with its normal failure handling,
                        // such as setting the error drawable on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        if (request.callback != null) {
                            request.callback.onLoaded();
                        }
                        // Returning false lets Glide put the drawable into the view itself;
                        // returning true would mean the listener had already done that.
                        return false;
                    }
                })
                .into(request.target);
    }
}
