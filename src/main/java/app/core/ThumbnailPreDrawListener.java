/*
 * A one-shot pre-draw listener that sets a GIF result view's height from its measured width and
 * aspect ratio. It holds the view only through a weak reference and unregisters itself before
 * changing the layout. The computed height is also cached in the owner adapter under the Tenor
 * result's id.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tenor.android.core.model.impl.Result;

public final class ThumbnailPreDrawListener extends WeakRefViewListener implements ViewTreeObserver.OnPreDrawListener {
   public final GifViewHolder owner;
   public final float aspectRatio;
   public final Result tenorResult;

   public ThumbnailPreDrawListener(GifViewHolder owner, View view, float aspectRatio, Result tenorResult) {
      super(view);
      this.owner = owner;
      this.aspectRatio = aspectRatio;
      this.tenorResult = tenorResult;
   }

   @Override
   public boolean onPreDraw() {
      // When the reference is gone or the observer is dead, the listener stays registered and
      // returns false, which cancels the current drawing pass.
      if (this.hasRef()) {
         View view = (View)this.getWeakRef().get();
         ViewTreeObserver observer = view.getViewTreeObserver();
         if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
            view = (View)this.getWeakRef().get();
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A width of 300 and an aspect ratio of 1.5 give a height of 200. An aspect ratio of 0
            // divides to Infinity, which Math.round turns into Integer.MAX_VALUE.
            layoutParams.height = Math.round((float)view.getMeasuredWidth() / this.aspectRatio);
            GifResultsAdapter adapter = this.owner.adapter;
            // Without an adapter the height is not cached, but the layout change is still applied.
            if (adapter != null) {
               adapter.aspectRatioCache.put(this.tenorResult.getId(), layoutParams.height);
            }

            view.setLayoutParams(layoutParams);
            // Returning true lets this frame draw with the new layout params already set.
            return true;
         }
      }

      return false;
   }
}
