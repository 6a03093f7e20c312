/*
 * Runs a one-shot coroutine body that loads a value from a ThumbnailSource and logs failures
 * instead of throwing them. invoke builds a fresh copy bound to the given scope through create and
 * runs that copy's invokeSuspend at once. The load happens inline, so the body returns its result
 * directly. The variant set at construction decides whether a Bitmap or a TileMotion is expected
 * and which label errors are logged under.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

public final class BitmapLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int variant;         // 0 = thumbnail, 1 = tile motion
  public final ThumbnailSource source;
  public final String tag;
  /**
   * Set by create on the new instance; it stays null on an instance built directly through the
   * constructor.
   */
  public Object scope;

  public BitmapLoadJob(ThumbnailSource source, String tag, Continuation continuation, int variant) {
    super(2, continuation);
    this.variant = variant;
    this.source = source;
    this.tag = tag;
  }

  @Override
  public final Object invoke(Object scopeObject, Object continuation) {
    switch (variant) {
      case 0: {
        CoroutineScope scopeArg = (CoroutineScope) scopeObject;
        Continuation completion = (Continuation) continuation;
        // create yields a new job with the same source, tag and variant, so invoke does not run
        // this instance's own state.
        return ((BitmapLoadJob) create(scopeArg, completion)).invokeSuspend(Unit.INSTANCE);
      }
      default: {
        CoroutineScope scopeArg = (CoroutineScope) scopeObject;
        Continuation completion = (Continuation) continuation;
        return ((BitmapLoadJob) create(scopeArg, completion)).invokeSuspend(Unit.INSTANCE);
      }
    }
  }
  
  @Override
  public final Continuation create(Object scopeObject, Continuation continuation) {
    switch (variant) {
      case 0: {
        BitmapLoadJob bitmapLoadJob = new BitmapLoadJob(this.source, this.tag, continuation, 0);
        bitmapLoadJob.scope = scopeObject;
        return bitmapLoadJob;
      }
      default: {
        BitmapLoadJob bitmapLoadJob = new BitmapLoadJob(this.source, this.tag, continuation, 1);
        bitmapLoadJob.scope = scopeObject;
        return bitmapLoadJob;
      }
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    switch (variant) {
      case 0: {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any loading starts.
        AppHelpers.throwIfFailure(result);
        Object createJob;
        try {
          // The cast sits inside the try, so a source that returns something other than a Bitmap
          // also becomes a failure value, which is logged and turned into null.
          createJob = (Bitmap) this.source.load();
        } catch (Throwable e) {
          createJob = AppHelpers.createFailure(e);
        }
        Throwable exception = Outcomes.exceptionOrNull(createJob);
        if (exception != null) {
          Analytics.logError("thumbnail_job", this.tag, exception);
        }
        // Callers get either the loaded Bitmap or null; the load's exception is not rethrown.
        return !(createJob instanceof FailureValue) ? createJob : null;
      }
      default: {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppHelpers.throwIfFailure(result);
        Object createJob;
        try {
          // Same flow as the thumbnail variant, except that a TileMotion is expected and errors
          // are logged under the tile_motion label.
          createJob = (TileMotion) this.source.load();
        } catch (Throwable e) {
          createJob = AppHelpers.createFailure(e);
        }
        Throwable exception = Outcomes.exceptionOrNull(createJob);
        if (exception != null) {
          Analytics.logError("tile_motion", this.tag, exception);
        }
        return !(createJob instanceof FailureValue) ? createJob : null;
      }
    }
  }
}
