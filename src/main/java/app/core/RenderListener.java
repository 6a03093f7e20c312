/*
 * Callback for one status render: a start notice, then either the output path or the exception
 * that ended it.
 */
package app.core;

/**
 * Follows one render of a status: started, finished with the output file, or failed.
 */
public interface RenderListener {
    void onStarted();

    void onSuccess(String outputPath);

    void onFailure(Exception exception);
}
