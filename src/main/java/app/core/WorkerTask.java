/*
 * Runs one of three background jobs chosen by kind, with obj holding the job's owner. Kind 0
 * drains commands for a WorkIntentService, kind 1 renders a photo-editor overlay into a file, and
 * any other kind builds a search URL. The result reaches onPostExecute on the main thread. There
 * kind 0 notifies the service, kind 1 restores editor borders and reports to the export cache, and
 * the last kind loads the URL into a WebView.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.tenor.android.core.service.AaidServiceApi26;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

public final class WorkerTask extends AsyncTask {
    public final int kind;
    public final Object obj;

    @Override
    public final Object doInBackground(Object[] fullSpan) {
        Throwable error = null;
        switch (this.kind) {
            case 0: {
                // Handles queued work items until none remain
                while (true) {
                    WorkIntentService service = (WorkIntentService) this.obj;
                    WorkEngine engine = service.engine;
                    ServiceCommand command;
                    // A WorkEngine, when present, supplies the next command. Otherwise
                    // pendingQueue is used, locked on the queue itself so the size check and
                    // removal happen as one step.
                    if (engine != null) {
                        command = engine.dequeueWork();
                    } else {
                        ArrayList queue = service.pendingQueue;
                        synchronized (queue) {
                            if (service.pendingQueue.size() > 0) {
                                command = (ServiceCommand) service.pendingQueue.remove(0);
                            } else {
                                command = null;
                            }
                        }
                    }
                    // When no command is left, the loop ends and the task returns null.
                    if (command == null) {
                        return null;
                    }
                    Intent intent = command.getIntent();
                    Context context = (AaidServiceApi26) service;
                    if (intent != null && intent.getAction() != null) {
                        String action = intent.getAction();
                        if (action == null) {
                            action = "";
                        }
                        // Only ACTION_GET_AAID triggers work here, but every command, whatever its
                        // action, is still completed below.
                        if (action.equals("ACTION_GET_AAID")) {
                            AaidFetcher.fetch(context.getApplicationContext());
                        }
                    }
                    command.complete();
                }
            }
            case 1: {
                RenderRequest request = (RenderRequest) this.obj;
                try {
                    StatusEditorController controller = (StatusEditorController) request.bitmapLoadJob;
                    Bitmap bitmap = ((PhotoEditor) controller.state).renderOverlay((Bitmap) request.oldSketch,
                            (CaptureRequest) controller.owner);
                    // A null render becomes an error result and no file is written.
                    if (bitmap == null) {
                        error = new Exception("Failed to generate bitmap");
                    }
                    else {
                        File file = new File((String) controller.host);
                        // The output path comes from the controller's host field; an existing file
                        // is overwritten, not appended to.
                        FileOutputStream fos = new FileOutputStream(file, false);
                        // Format 1 writes PNG and anything else JPEG; the quality of 100 matters
                        // only for JPEG, since PNG is lossless.
                        Bitmap.CompressFormat format = ((CaptureRequest) controller.owner).format == 1
                                ? Bitmap.CompressFormat.PNG
                                : Bitmap.CompressFormat.JPEG;
                        bitmap.compress(format, 100, fos);
                        fos.flush();
                        fos.close();
                        // The bitmap is recycled once written, freeing its pixels.
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    // The failure is returned as the result, so onPostExecute can pass it to the
                    // cache's failure callback.
                    error = e;
                    e.printStackTrace();
                }
                return error;
            }
            default: {
                SearchUrlTask task = (SearchUrlTask) this.obj;
                Uri.Builder uriBuilderNew = new Uri.Builder();
                uriBuilderNew.scheme("https://");
                uriBuilderNew.appendEncodedPath(Endpoints.SEARCH.getPath());
                SearchParams searchParams = task.params;
                uriBuilderNew.appendQueryParameter("query", (String) searchParams.query);
                uriBuilderNew.appendQueryParameter("pubId", (String) searchParams.publisherId);
                uriBuilderNew.appendQueryParameter("mappver", (String) searchParams.appVersion);
                TreeMap extras = searchParams.extraParams;
                // TreeMap iterates keys in sorted order, so the extra parameters follow the three
                // fixed ones alphabetically.
                for (String key : (Set<String>) extras.keySet()) {
                    uriBuilderNew.appendQueryParameter(key, (String) extras.get(key));
                }

                Uri uri = uriBuilderNew.build();

                String path = task.buildPath();
                String encodedQuery = uri.getEncodedQuery();
                int length = path.length();
                int queryLength = String.valueOf(encodedQuery).length();
                // The result is the path, a '#' and the encoded query, with the builder sized to
                // path length plus one plus query length. For example, path "p" with query
                // "query=cat" gives "p#query=cat".
                return StringUtils.join(new StringBuilder(length + 1 + queryLength), path, "#", encodedQuery);
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.kind) {
            case 0: {
                ((WorkIntentService) this.obj).onProcessorFinished();
                return;
            }
            case 1: {
                Exception error = (Exception) object;
                super.onPostExecute(error);

                RenderRequest request = (RenderRequest) this.obj;
                StatusEditorController statusEditorController = (StatusEditorController) request.bitmapLoadJob;
                // Borders hidden in onPreExecute are restored below whatever the outcome.
                ExportCache cache = (ExportCache) statusEditorController.cache;

                ((PhotoEditor) statusEditorController.state).restoreBorders();

                // Success reports the output file path; failure passes on the exception returned
                // from doInBackground.
                if (error == null) {
                    cache.onSuccess((String) statusEditorController.host);
                }
                else {
                    cache.onFailure(error);
                }
                return;
            }
            default: {
                WebView webView = ((SearchUrlTask) this.obj).webView;
                String url = (String) object;
                // With no WebView or no URL, nothing is loaded.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                return;
            }
        }
    }

    /**
     * For kind 1, borders are hidden on the main thread before doInBackground renders the overlay;
     * onPostExecute shows them again.
     */
    @Override
    public void onPreExecute() {
        StatusEditorController controller;
        super.onPreExecute();
        switch (this.kind) {
            case 1: {
                controller = (StatusEditorController) ((RenderRequest) this.obj).bitmapLoadJob;
                ((PhotoEditor) controller.state).hideBorders();
                return;
            }
            default: {
            }
        }
    }

    @Override
    public void onCancelled(Object object) {
        // A cancelled kind 0 task still calls onProcessorFinished, as a finished one does, so the
        // service is told either way; other kinds use the default handling.
        switch (this.kind) {
            case 0:
                ((WorkIntentService) this.obj).onProcessorFinished();
                return;
            default: {
                super.onCancelled(object);
                return;
            }
        }
    }

    public WorkerTask(final int kind, final Object object) {
        super();
        this.kind = kind;
        this.obj = object;
    }

}
