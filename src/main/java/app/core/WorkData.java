/*
 * The tag comes out as "WM-Data", built once when the class loads.
 */
package app.core;

/** The log tag of the work manager's data parts. */
public final class WorkData {
    public static final String TAG = WorkLogger.tag("Data");

    private WorkData() {
    }
}
