/*
 * Binds composite images into ImageViews in stages. bind first renders a static skeleton bitmap
 * synchronously at a scale capped to 1280 pixels. It then either queues one RenderTask on a
 * single-thread executor when a visible image child exists, or, for animated composites,
 * rasterizes layers on the calling thread and installs a MotionDrawable through bindDrawable.
 * Per-id version counters are bumped on every bind so isStaleVersion can recognise results of
 * superseded binds. The host also prunes detached drawables, applies the pause and reduce-motion
 * flags, registers one frame-metrics listener on the window (unbindWindow removes it) and forwards
 * render errors to errorListener on the main thread.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SkeletonHost {
   public final Context appContext;
   public TypefaceSource dataSource;
   public RenderCallback fetchCallback;
   public SongCardRenderer bindListener;
   public SongCardRenderer errorListener;
   public ErrorListener bitmapCache;
   public final float[] frameDurations = new float[60];
   public MotionPerfListener windowCallback;
   public WeakReference windowRef;
   public boolean motionEnabled;
   public boolean reduceMotion;
   public boolean paused;
   /**
    * Main-thread handler used to deliver error reports and frame-metrics callbacks.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * No core threads and at most one worker, which stops after 30 seconds idle; with the unbounded
    * queue, render tasks run one at a time in submission order.
    */
   public final ThreadPoolExecutor renderExecutor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new ExecutorSupport(1));
   /**
    * Bind count per id, starting at 1; a plain HashMap updated by bind.
    */
   public final HashMap bindVersions = new HashMap();
   /**
    * Version of the render queued on the executor for an id; removed whenever bind finishes
    * without queuing a background render.
    */
   public final HashMap pendingVersions = new HashMap();
   /**
    * Latest bound version per id, held in a ConcurrentHashMap so isStaleVersion can read it from
    * any thread.
    */
   public final ConcurrentHashMap latestVersions = new ConcurrentHashMap();
   /**
    * Motion drawable currently installed for each id; stopped on rebind and pruned once its view
    * detaches.
    */
   public final HashMap activeDrawables = new HashMap();
   /**
    * A negative value means no refresh is pending; refreshDrawables acts only on 0 or more and
    * resets the value to -1.
    */
   public long pendingRefresh = -1L;
   /**
    * Once registering the frame-metrics listener has thrown, later bindDrawable calls do not try
    * again.
    */
   public boolean windowCallbackFailed;
   public long lastUpdate;
   public final boolean supportsWindowCallback = true;
   public final FloatProvider callbacks = new FloatProvider(this);
   public int widthPx;
   public int heightPx;

   public SkeletonHost(EditStatusActivity activity, StateListener2 dataSource) {
      this.appContext = activity.getApplicationContext();
      this.dataSource = dataSource;
      this.fetchCallback = new FloatProvider(this);
   }

   public final void bindDrawable(ImageView view, UUID id, AnimationComposition animation, CompositeDTO composite, float scale) {
      Iterator entries = this.activeDrawables.entrySet().iterator();

      // Drop drawables whose host view is no longer attached
      while(entries.hasNext()) {
         MotionDrawable drawable = (MotionDrawable)((Map.Entry)entries.next()).getValue();
         Drawable.Callback callback = drawable.getCallback();
         if (callback instanceof View) {
            View hostView = (View)callback;
            // A drawable is kept only if its callback is a View that still has a parent or is
            // attached; any other callback, including null, counts as detached.
            if (hostView.getParent() != null || hostView.isAttachedToWindow()) {
               continue;
            }
         }

         drawable.disabled = true;
         drawable.stop();
         // Removal goes through the iterator, which is how entries can be removed from the map
         // while it is being walked.
         entries.remove();
      }

      // Pixel size is the design size times scale, rounded and at least 1: a 360 by 640 design at
      // scale 2 gives 720 by 1280, and at scale 0.001 gives 1 by 1.
      int width = Math.max(1, Math.round(composite.getDesignWidth() * scale));
      int height = Math.max(1, Math.round(composite.getDesignHeight() * scale));
      MotionDrawable motion = new MotionDrawable(animation, width, height, this.callbacks, this.bitmapCache);
      boolean isPaused = this.paused;
      // A new drawable takes on the host's paused state; unpausing starts it only if it is
      // visible.
      if (motion.suspended != isPaused) {
         motion.suspended = isPaused;
         if (isPaused) {
            motion.stop();
         } else if (motion.isVisible()) {
            motion.start();
         }

         motion.invalidateSelf();
      }

      // Under reduce motion the drawable is marked as fallen back and stopped, so it shows a still
      // frame.
      if (this.reduceMotion && !motion.fellBack) {
         motion.fellBack = true;
         motion.stop();
         motion.invalidateSelf();
      }

      view.setImageDrawable(motion);
      this.activeDrawables.put(id, motion);
      // A listener is registered only on API 24 or newer, only while none is held, and only if no
      // earlier attempt failed.
      if (this.supportsWindowCallback && !this.windowCallbackFailed && this.windowCallback == null && Build.VERSION.SDK_INT >= 24) {
         Context context = view.getContext();
         Activity activity;

         // Walk the context wrappers up to the hosting activity
         while(true) {
            if (!(context instanceof ContextWrapper)) {
               activity = null;
               break;
            }

            if (context instanceof Activity) {
               activity = (Activity)context;
               break;
            }

            context = ((ContextWrapper)context).getBaseContext();
         }

         // The window is held through a weak reference, so the host does not keep it reachable; a
         // context chain with no Activity skips registration.
         if (activity != null && activity.getWindow() != null) {
            Window window = activity.getWindow();
            MotionPerfListener listener = new MotionPerfListener(this);

            try {
               window.addOnFrameMetricsAvailableListener(listener, this.mainHandler);
               this.windowCallback = listener;
               this.windowRef = new WeakReference(window);
               return;
            } catch (Throwable error) {
               this.windowCallbackFailed = true;
               return;
            }
         }

         return;
      }

   }

   public final SkeletonResult buildSkeleton(CompositeDTO composite, float scale, float fallbackScale, TypefaceSource source, HashMap overrides, String stage) {
      try {
         return new SkeletonResult(CompositeRenderer.render(composite, scale, source, overrides), scale);
      } catch (OutOfMemoryError oom) {
         // On out-of-memory the retry uses the fallback scale floored at 0.01, and only if that is
         // strictly smaller: scale 4.5 with fallback 3 retries at 3, while fallback 5 returns null
         // at once.
         this.reportError("oom", composite.getStyleId(), oom);
         float reducedScale = Math.max(0.01F, fallbackScale);
         if (!(reducedScale < scale)) {
            return null;
         } else {
            // Retry once at the smaller fallback scale
            try {
               return new SkeletonResult(CompositeRenderer.render(composite, reducedScale, source, overrides), reducedScale);
            } catch (Throwable retryError) {
               // Any failure of the retry, not only another out-of-memory, is reported under
               // "oom".
               this.reportError("oom", composite.getStyleId(), retryError);
               return null;
            }
         }
      } catch (Throwable error) {
         // Other failures are reported under the caller's stage name and give null, which bind
         // treats as having no skeleton.
         this.reportError(stage, composite.getStyleId(), error);
         return null;
      }
   }

   public final boolean isStaleVersion(UUID id, int version) {
      Integer latest = (Integer)this.latestVersions.get(id);
      // An id with no recorded version is never stale; the Integer is unboxed, so the check
      // compares values, not references.
      return latest != null && latest != version;
   }

   public static Bitmap loadBitmap(Context context, Uri uri, int width, int height) throws Exception {
      // Loads through Glide at the requested size using the application context, so the request is
      // not bound to an activity's lifecycle.
      com.bumptech.glide.request.FutureTarget<Bitmap> future = com.bumptech.glide.Glide.with(context.getApplicationContext()).asBitmap().load(uri).submit(width, height);

      try {
         // Waits at most 8 seconds; a timeout or load failure propagates from get to the caller,
         // and a null bitmap gives null.
         Bitmap bitmap = future.get(8000L, TimeUnit.MILLISECONDS);
         if (bitmap == null) {
            return null;
         }

         Bitmap.Config config = bitmap.getConfig();
         // A missing config, or a hardware config on API 26 and newer, is replaced by ARGB_8888 so
         // the copy is an ordinary pixel bitmap.
         if (config == null) {
            config = Bitmap.Config.ARGB_8888;
         } else if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) {
            config = Bitmap.Config.ARGB_8888;
         }

         return bitmap.copy(config, false);
      } finally {
         // The request is cleared on every path; the returned copy is a separate immutable bitmap,
         // so it stays usable after the request is cleared.
         com.bumptech.glide.Glide.with(context.getApplicationContext()).clear(future);
      }
   }

   public final void refreshDrawables() {
      // Runs only when a refresh was requested, and clears the request before touching any
      // drawable.
      if (this.pendingRefresh >= 0L) {
         this.pendingRefresh = -1L;
         Iterator drawables = this.activeDrawables.values().iterator();

         while(drawables.hasNext()) {
            MotionDrawable drawable = (MotionDrawable)drawables.next();
            // Drawables that can animate restart only if visible, the rest are stopped, and each
            // one is invalidated either way.
            if (drawable.canAnimate()) {
               if (drawable.isVisible()) {
                  drawable.start();
               }
            } else {
               drawable.stop();
            }

            drawable.invalidateSelf();
         }

      }
   }

   public final void reportError(String stage, String styleId, Throwable error) {
      // Every failure is logged as a warning, whether or not a listener is set.
      Log.w("CompositeHost", CommonUtils.concatFive("composite render failed at ", stage, " (", styleId, ")"), error);
      SongCardRenderer listener = this.errorListener;
      if (listener != null) {
         // The listener is always called on the main thread: directly when already there,
         // otherwise through a posted ReportErrorTask holding the listener read at this point.
         if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.reportRenderFailure(stage, styleId, error);
         } else {
            ReportErrorTask task = new ReportErrorTask(listener, stage, styleId, error, 0);
            this.mainHandler.post(task);
         }
      }

   }

   public final void unbindWindow() {
      WeakReference reference = this.windowRef;
      Window window;
      if (reference != null) {
         window = (Window)reference.get();
      } else {
         window = null;
      }

      if (window != null) {
         MotionPerfListener listener = this.windowCallback;
         // Removal errors are swallowed, and both fields are cleared either way so a later
         // bindDrawable may register again.
         if (listener != null && Build.VERSION.SDK_INT >= 24) {
            try {
               window.removeOnFrameMetricsAvailableListener(listener);
            } catch (Throwable ignored) {
            }
         }
      }

      this.windowCallback = null;
      this.windowRef = null;
   }

   public final void bind(ImageView stateImage, ImageDTO image) {
      CompositeDTO composite = image.getComposite();
      UUID id = image.getUuid();
      // Nothing happens unless the image has both a composite and a UUID.
      if (composite != null && id != null) {
         SongCardRenderer listener = this.bindListener;
         if (listener != null) {
            try {
               // The bind listener may change the image's composite, so the composite is read
               // again afterwards; a listener failure is reported under "bind" and binding
               // continues.
               listener.handleWaveformPush(image);
            } catch (Throwable error) {
               this.reportError("bind", composite.getStyleId(), error);
            }

            composite = image.getComposite();
            if (composite == null) {
               return;
            }
         }

         HashMap versions = this.bindVersions;
         Integer previous = (Integer)versions.get(id);
         int version;
         if (previous == null) {
            // Versions count up per id, 1 on the first bind and 2 on the next; writing the new
            // value to latestVersions makes any render queued by an earlier bind stale.
            version = 1;
         } else {
            version = previous + 1;
         }

         versions.put(id, version);
         this.latestVersions.put(id, version);
         MotionDrawable old = (MotionDrawable)this.activeDrawables.remove(id);
         // The drawable from the previous bind is disabled and stopped before anything new is
         // drawn.
         if (old != null) {
            old.disabled = true;
            old.stop();
         }

         Integer engineVersion = composite.getEngineVersion();
         AnimationComposition animation = null;
         HashMap pending = this.pendingVersions;
         // Composites with an engine version above 1 are refused: the view is cleared, any pending
         // render record is dropped and an "engine" error is reported.
         if (engineVersion != null && composite.getEngineVersion() > 1) {
            stateImage.setImageDrawable(null);
            pending.remove(id);
            this.reportError("engine", composite.getStyleId(), new IllegalStateException("engineVersion " + composite.getEngineVersion() + " > 1"));
            return;
         }

         float density = this.appContext.getResources().getDisplayMetrics().density;
         float width = composite.getDesignWidth();
         float height = composite.getDesignHeight();
         float safeDensity = density > 0.0F ? density : 1.0F;
         float largest = Math.max(width, height);
         // Scale is 1.5 times the display density, using 1 for a non-positive density; for a 1080
         // by 1920 design at density 3, scale 4.5 would give 8640 px, so it drops to 1280 / 1920,
         // about 0.667.
         float scale = safeDensity * 1.5F;
         // Keep the rendered skeleton within 1280 px
         if (largest > 0.0F) {
            float limit = 1280;
            if (largest * scale > limit) {
               scale = limit / largest;
            }
         }

         // The 0.01 floor keeps the scale positive however large the design is.
         float finalScale = Math.max(scale, 0.01F);
         HashMap typefaces = new HashMap();
         TypefaceSource source;
         // Without children a FallbackSource(4) is used; otherwise each text child's typeface is
         // resolved up front and keyed by its text key, a NUL character and its text, so equal
         // keys with different text resolve separately.
         if (composite.getChildren() == null) {
            source = new FallbackSource(4);
         } else {
            for (CompositeChildDTO child : composite.getChildren()) {
               if (child != null && child.getText() != null) {
                  String key = CompositeRenderer.textKey(composite, child);
                  String content = child.getText().getText();
                  typefaces.put(TextUtil.concat(key, "\0", content), this.dataSource.resolve(key, content));
               }
            }

            source = new TypefaceResolver(typefaces, 0);
         }

         // Density doubles as the fallback scale, so an out-of-memory retry happens only when the
         // capped scale exceeds the density.
         SkeletonResult skeleton = this.buildSkeleton(composite, finalScale, density, source, null, "skeleton");
         if (skeleton == null) {
            stateImage.setImageDrawable(null);
            pending.remove(id);
            return;
         }

         stateImage.setImageBitmap(skeleton.bitmap);
         // The description reads role:styleId, using composite for a missing role and nothing for
         // a missing style id.
         stateImage.setContentDescription(new StringBuilder().append(composite.getRole() != null ? composite.getRole() : "composite").append(":")
                 .append(composite.getStyleId() != null ? composite.getStyleId() : "").toString());
         boolean animate;
         if (this.motionEnabled && LayerRasterizer.hasAnimatedLayer(composite)) {
            animate = true;
         } else {
            animate = false;
         }

         if (composite.getChildren() != null) {
            for (CompositeChildDTO child : composite.getChildren()) {
               // The first visible image child queues a single background render and ends bind, so
               // further image children add no tasks. The task gets ItemFactory.copy of the
               // composite, the skeleton's scale and this bind's version, which pendingVersions
               // records before the task is submitted.
               if (child != null && child.getImage() != null && child.isVisible()) {
                  CompositeDTO copy = ItemFactory.copy(composite);
                  ImageDTO request = new ImageDTO();
                  request.setUuid(id);
                  request.setTag(image.getTag());
                  if (image.getExtras() != null) {
                     request.getExtras().putAll(image.getExtras());
                  }

                  float skeletonScale = skeleton.scale;
                  pending.put(id, version);
                  RenderCallback callback = this.fetchCallback;
                  RenderTask task = new RenderTask(this, copy, id, version, callback, request, skeletonScale, animate, source, density, stateImage);
                  this.renderExecutor.execute(task);
                  return;
               }
            }
         }

         // With no background render the pending record is dropped, and animated composites are
         // rasterized here on the calling thread at the skeleton's scale.
         pending.remove(id);
         if (animate) {
            CompositeDTO copy = ItemFactory.copy(composite);
            float skeletonScale = skeleton.scale;
            try {
               animation = LayerRasterizer.rasterizeLayers(copy, skeletonScale, source, null);
            } catch (Throwable error) {
               // A rasterizing failure is reported under "motion_prepare" and leaves the skeleton
               // bitmap in place.
               this.reportError("motion_prepare", copy.getStyleId(), error);
            }

            if (animation != null) {
               // bindDrawable receives the density as its scale, not the capped skeleton scale.
               this.bindDrawable(stateImage, id, animation, composite, density);
            }
         }
      }

   }
}
