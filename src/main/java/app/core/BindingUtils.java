/*
 * Sets the layout as the activity's content and takes the first child of the content frame as the
 * root. It then picks the binding class by comparing the layout id against a fixed list.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brarolor.audiostatusmaker.R;

/**
 * Sets a layout as an activity's content and binds its views: the binding class follows the
 * layout.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    /** Shows the layout in the activity and returns the binding of its views. */
    @SuppressWarnings("unchecked")
    public static <T> T inflate(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        // The inflated layout is the first child of android.R.id.content, so the binding wraps
        // that view and not the content frame.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (layoutId == R.layout.activity_tenor) {
            return (T) new ActivityTenorBinding(root);
        }
        if (layoutId == R.layout.activity_picker) {
            return (T) new ActivityPickerBinding(root);
        }
        if (layoutId == R.layout.activity_all_stickers) {
            return (T) new ActivityAllStickersBinding(root);
        }
        if (layoutId == R.layout.activity_sticker_category) {
            // The sticker category layout is bound by AppBarLayoutBinding, whose name does not
            // follow the layout's name.
            return (T) new AppBarLayoutBinding(root);
        }
        if (layoutId == R.layout.activity_template) {
            return (T) new ActivityTemplateBinding(root);
        }
        // An unlisted layout fails after setContentView has already run, so the activity shows
        // that layout without a binding.
        throw new IllegalArgumentException("No binding for layout " + activity.getResources().getResourceName(layoutId));
    }
}
