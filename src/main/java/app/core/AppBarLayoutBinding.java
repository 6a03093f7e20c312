/*
 * Binds the views of an app-bar layout. A static table maps view ids to slots in an object array,
 * and BindingMapper fills that array from the root view. The constructor passes the frame
 * container, the banner text view and the toolbar to BaseBinding, tags the root with this binding
 * and requests a rebind. The dirty flags are read and written only while holding the binding's own
 * lock.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.brarolor.audiostatusmaker.R;

public final class AppBarLayoutBinding extends BaseBinding {

    /**
     * Each number is a slot in the array from bindings(). Slot 0 is not listed here and is read as
     * a LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.offlineBanner, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }

    public long mDirtyFlags = -1L;

    public AppBarLayoutBinding(View root) {
        this(root, bindings(root));
    }

    private AppBarLayoutBinding(View root, Object[] bindings) {
        // These casts throw ClassCastException if the views found at these ids have other types.
        super(root, (FrameLayout) bindings[4], (TextView) bindings[3], (MaterialToolbar) bindings[2]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Marks one pending bind, so hasPendingBindings returns true until the flags are
            // cleared.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private static Object[] bindings(View root) {
        // Five slots: slot 0 plus the four ids in sViewsWithIds.
        final Object[] bindings = new Object[5];
        BindingMapper.mapBindings(root, bindings, sViewsWithIds, true);
        return bindings;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to zero, so hasPendingBindings returns false afterwards.
                mDirtyFlags = 0x0L;
        }
    }

}
