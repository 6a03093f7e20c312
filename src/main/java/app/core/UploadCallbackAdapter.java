package app.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Forwards the operation callbacks to the given callback.
 */
public final class UploadCallbackAdapter extends BackgroundOperation {

  /**
   * The callback must be a CallbackDispatcher, or every callback throws ClassCastException.
   */
  public final UploadCallback callback;

  public UploadCallbackAdapter(Context context, ExecutorService bgExecutor, UploadCallback callback) {
    super(context, bgExecutor, new PendingResult(), false);
    this.callback = callback;
  }

  /**
   * Progress is forwarded with neither an exception nor a response body.
   */
  @Override
  public void onProgress(int statusCode, long bytesUploaded) {
    ((CallbackDispatcher) callback).dispatch(statusCode, bytesUploaded, null, null);
    new PendingResult().setResult(Boolean.TRUE);
  }

  @Override
  public void onFailure(int statusCode, long bytesUploaded, Exception e) {
    ((CallbackDispatcher) callback).dispatch(statusCode, bytesUploaded, e, null);
    new PendingResult().setResult(Boolean.TRUE);
  }

  @Override
  public void onComplete(int statusCode, String responseBody) {
    ((CallbackDispatcher) callback).dispatch(statusCode, -1L, null, responseBody);
    new PendingResult().setResult(Boolean.TRUE);
  }
}
