/*
 * Maps layout resource ids to generated binding objects for the data-binding framework. A static
 * table turns each of five layout resources into a small internal code. getDataBinder checks the
 * root view's tag against the expected "layout/<name>_0" string for that code and builds the
 * matching binding. Layouts missing from the table yield null. The array overload only enforces
 * the tag rule and never builds a binding. collectDependencies contributes the library's base
 * adapters mapper.
 */
package com.brarolor.audiostatusmaker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityAllStickersBinding;
import app.core.ActivityPickerBinding;
import app.core.ActivityTemplateBinding;
import app.core.ActivityTenorBinding;
import app.core.AppBarLayoutBinding;
import app.core.BindingMapper;
import app.core.LayoutBinding;

public class DataBinderMapperImpl extends BindingMapper {
  private static final int LAYOUT_ACTIVITYALLSTICKERS = 1;

  private static final int LAYOUT_ACTIVITYPICKER = 2;

  private static final int LAYOUT_ACTIVITYSTICKERCATEGORY = 3;

  private static final int LAYOUT_ACTIVITYTEMPLATE = 4;

  private static final int LAYOUT_ACTIVITYTENOR = 5;

  /**
   * SparseIntArray.get returns 0 for an absent key, so the internal codes start at 1 and every
   * lookup tests for a value above zero.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_stickers, LAYOUT_ACTIVITYALLSTICKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picker, LAYOUT_ACTIVITYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sticker_category, LAYOUT_ACTIVITYSTICKERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template, LAYOUT_ACTIVITYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tenor, LAYOUT_ACTIVITYTENOR);
  }

  @Override
  public final List collectDependencies() {
    // Returns a one-element list holding only the data-binding library's base adapters mapper.
    ArrayList result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final LayoutBinding getDataBinder(View view, int layoutId) {
    // A layout id that is not in the table gives 0, skips every branch and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the layout variant the view was inflated from, and no binding can be chosen
      // without it. A tag that is present but wrong fails later, inside its case, with
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALLSTICKERS: {
          if ("layout/activity_all_stickers_0".equals(tag)) {
            return new ActivityAllStickersBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_all_stickers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKER: {
          if ("layout/activity_picker_0".equals(tag)) {
            return new ActivityPickerBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTICKERCATEGORY: {
          if ("layout/activity_sticker_category_0".equals(tag)) {
            // This layout is served by AppBarLayoutBinding, not by a class named after the layout.
            return new AppBarLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_sticker_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATE: {
          if ("layout/activity_template_0".equals(tag)) {
            return new ActivityTemplateBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTENOR: {
          if ("layout/activity_tenor_0".equals(tag)) {
            // Map the bound child views of the layout, then build and bind the tenor binding.
            SparseIntArray viewsWithIds = ActivityTenorBinding.sViewsWithIds;
            // There is one slot per bound view. mapBindings fills the array from the root using
            // the index table sViewsWithIds, and each cast below relies on that table putting a
            // view at the index read here. For example, the RecyclerView is at 6, the AppBarLayout
            // at 1 and the CoordinatorLayout at 0.
            Object[] bindings = new Object[7];
            LayoutBinding.mapBindings(view, bindings, viewsWithIds, true);
            RecyclerView recyclerView = (RecyclerView) bindings[6];
            AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
            ImageView imageView = (ImageView) bindings[5];
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
            EditText editText = (EditText) bindings[4];
            FrameLayout frameLayout = (FrameLayout) bindings[3];
            MaterialToolbar toolbar = (MaterialToolbar) bindings[2];
            ActivityTenorBinding binding = new ActivityTenorBinding(view, recyclerView, appBarLayout,
                coordinatorLayout, editText, frameLayout, toolbar);
            // -1L sets all 64 dirty bits while the binding is being wired. The value is replaced
            // by 1L under the binding's monitor before the first rebind is requested.
            binding.mDirtyFlags = -1L;
            binding.coordinatorLayout.setTag(null);
            // Stores the binding on the root under R.id.dataBinding, so a lookup of this view's
            // binding by that tag id finds this instance.
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_tenor is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final LayoutBinding getDataBinder(View[] views, int layoutId) {
    // Builds nothing in any case. It throws only when at least one view is given, the layout is in
    // the table and the first view has no tag; otherwise it returns null.
    if(views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
