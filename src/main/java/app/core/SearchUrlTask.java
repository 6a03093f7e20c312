/*
 * Groups a web view, its search parameters and a base path. buildPath gives the path to which
 * WorkerTask appends the parameters before the page loads.
 */
package app.core;

import android.webkit.WebView;

/**
 * Loads a search page into a web view: {@link WorkerTask} builds its URL from the base path and
 * the parameters off the main thread.
 */
public final class SearchUrlTask {
    public final WebView webView;
    public final SearchParams params;
    public final String basePath;

    public SearchUrlTask(WebView webView, SearchParams params, String basePath) {
        this.webView = webView;
        this.params = params;
        this.basePath = basePath;
    }

    /** The page the parameters are appended to. */
    public String buildPath() {
        return basePath;
    }
}
