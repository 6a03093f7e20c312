/*
 * Holds the three views of the sticker category layout. Subclasses must implement invalidateAll,
 * so every bound value is marked changed and written again.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The views of layout activity_sticker_category that the sticker category screen uses: its
 * toolbar, the offline notice and the container of the sticker list.
 */
public abstract class BaseBinding extends BindingMapper {
    public final FrameLayout fragmentContainer;
    public final TextView offlineNotice;
    public final MaterialToolbar toolbar;

    public BaseBinding(View root, FrameLayout fragmentContainer, TextView offlineNotice, MaterialToolbar toolbar) {
        // The root goes to BindingMapper first; the child views are stored only after that.
        super(root);
        this.fragmentContainer = fragmentContainer;
        this.offlineNotice = offlineNotice;
        this.toolbar = toolbar;
    }

    /** Marks every bound value as changed. */
    public abstract void invalidateAll();
}
