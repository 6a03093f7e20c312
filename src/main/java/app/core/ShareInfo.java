/*
 * Records the target package and label of a share as fixed strings; neither is checked for null.
 */
package app.core;

/**
 * The app that a saved status was shared to: its package and label, either may be null when the
 * status was only saved.
 */
public final class ShareInfo {
    public final String packageName;
    public final String label;

    public ShareInfo(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }
}
