// Stand-in for the Firebase Crashlytics data-collection state: crash reports can't be uploaded
// from this build.
package app.core;

/**
 * Whether crash data may be collected: pendingResult completes once the app has decided.
 */
public final class DataCollectionState {
    public final CompletionSource pendingResult = new CompletionSource();
}
