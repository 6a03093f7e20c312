/*
 * Turns each operation callback into one dispatch call on the callback, which must be a
 * CallbackDispatcher, and then sets the shared pending result to true. The public constructor
 * creates the PendingResult and hands the same instance to the superclass and to this object, so
 * both see the result.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Forwards the operation callbacks to the given callback.
 */
public final class UploadCallbackAdapter extends BackgroundOperation {

  public final UploadCallback callback;

  private final PendingResult pendingResult;

  public UploadCallbackAdapter(Context context, ExecutorService bgExecutor, UploadCallback callback) {
    this(context, bgExecutor, callback, new PendingResult());
  }

  private UploadCallbackAdapter(Context context, ExecutorService bgExecutor, UploadCallback callback, PendingResult pendingResult) {
    super(context, bgExecutor, pendingResult, false);
    this.callback = callback;
    this.pendingResult = pendingResult;
  }

  @Override
  public void onProgress(int statusCode, long bytesUploaded) {
    ((CallbackDispatcher) callback).dispatch(statusCode, bytesUploaded, null, null);
    pendingResult.setResult(Boolean.TRUE);
  }

  @Override
  public void onFailure(int statusCode, long bytesUploaded, Exception e) {
    ((CallbackDispatcher) callback).dispatch(statusCode, bytesUploaded, e, null);
    pendingResult.setResult(Boolean.TRUE);
  }

  @Override
  public void onComplete(int statusCode, String responseBody) {
    ((CallbackDispatcher) callback).dispatch(statusCode, -1L, null, responseBody);
    pendingResult.setResult(Boolean.TRUE);
  }
}
