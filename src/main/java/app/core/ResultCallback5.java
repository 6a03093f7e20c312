/*
 * Callback with one method that receives a Result.
 */
package app.core;

public interface ResultCallback5 {

    void onResult(Result result);

}
