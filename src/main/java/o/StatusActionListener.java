/*
 * Every implementer must supply all six methods, since the interface has no defaults. Progress,
 * log text, the saved status and the error arrive only as arguments.
 */
package o;

/**
 * Told how the making of a status video goes: its progress and log lines, its end with the saved
 * status, its failure, and a cancel of the loading or of the progress dialog.
 */
public interface StatusActionListener {

    void onProcessingProgress(int progress);

    void onProcessingLog(String customMesg);

    void onStatusCreated(String source, String statusUri);

    void onStatusCreationFailed(String errMsg);

    void onLoadingCancelled();

    void onProgressCancelled();
}
