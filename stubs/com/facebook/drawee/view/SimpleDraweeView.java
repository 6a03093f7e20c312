// Stand-in for Fresco's SimpleDraweeView (Fresco is not served): a plain ImageView that shows the
// image at a URI.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.PipelineSupplier;

/**
 * An image view; the image pipeline that the app initialises is kept in {@link #N}.
 */
public class SimpleDraweeView extends AppCompatImageView {
    /** The image pipeline supplier that the app sets up at start. */
    public static PipelineSupplier N;

    /**
     * Fresco's constructor fails when the pipeline supplier was never set; this stub's does not
     * check.
     */
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
