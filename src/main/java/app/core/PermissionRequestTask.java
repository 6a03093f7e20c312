/*
 * Holds, unchanged, everything requestPermissions needs for one request, from the helper that asks
 * to the texts of the rationale dialog.
 */
package app.core;

/**
 * One runtime permission request: who asks, which permissions, its request code, and the texts of
 * the rationale dialog that is shown before asking again.
 */
public final class PermissionRequestTask {

    public final PermissionDialogHelper helper;
    public final String[] perms;
    public final int requestCode;
    public final String rationale;
    public final String positiveButtonText;
    public final String negativeButtonText;

    public PermissionRequestTask(PermissionDialogHelper helper, String[] perms, int requestCode,
            String rationale, String positiveButtonText, String negativeButtonText) {
        this.helper = helper;
        // Cloned, so later changes to the caller's array don't alter the request; a null array
        // throws a NullPointerException here.
        this.perms = perms.clone();
        this.requestCode = requestCode;
        this.rationale = rationale;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
    }
}
