/*
 * Callback interface that receives one ResultData once a result is available.
 */
package app.core;

public interface ResultCallback2 {
    void onResult(ResultData result);
}
