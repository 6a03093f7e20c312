/*
 * Static helpers that launch an ACTION_SEND intent for a saved video. The Uri variants ask the
 * ContentResolver for the MIME type, while the path variants wrap the file in a FileProvider
 * content Uri and fall back to video/mp4. All of them end in share, which either targets one
 * package or opens the system chooser. The outcome comes back to the activity's onActivityResult
 * under requestCode.
 */
package o;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a saved status video with one app (WhatsApp, Facebook, Snapchat, Instagram) or through the
 * system chooser.
 */
public final class ShareHelper {
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String SNAPCHAT_PACKAGE = "com.snapchat.android";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    /**
     * Private constructor, since the class has only static members.
     */
    private ShareHelper() {
    }

    public static void shareUriToWhatsApp(Activity activity, Uri uri, int requestCode, ContentResolver resolver) {
        // getType can return null for a Uri it doesn't recognise, and share then uses video/mp4.
        share(activity, uri, resolver.getType(uri), WHATSAPP_PACKAGE, requestCode);
    }

    public static void shareUriToFacebook(Activity activity, Uri uri, int requestCode, ContentResolver resolver) {
        share(activity, uri, resolver.getType(uri), FACEBOOK_PACKAGE, requestCode);
    }

    public static void shareUriToSnapchat(Activity activity, Uri uri, int requestCode, ContentResolver resolver) {
        share(activity, uri, resolver.getType(uri), SNAPCHAT_PACKAGE, requestCode);
    }

    public static void shareUriToInstagram(Activity activity, Uri uri, int requestCode, ContentResolver resolver) {
        share(activity, uri, resolver.getType(uri), INSTAGRAM_PACKAGE, requestCode);
    }

    public static void shareUriToOther(Activity activity, Uri uri, int requestCode, ContentResolver resolver) {
        share(activity, uri, resolver.getType(uri), null, requestCode);
    }

    public static void shareFileToWhatsApp(Activity activity, String path, int requestCode) {
        share(activity, fileUri(activity, path), null, WHATSAPP_PACKAGE, requestCode);
    }

    public static void shareFileToFacebook(Activity activity, String path, int requestCode) {
        share(activity, fileUri(activity, path), null, FACEBOOK_PACKAGE, requestCode);
    }

    public static void shareFileToSnapchat(Activity activity, String path, int requestCode) {
        share(activity, fileUri(activity, path), null, SNAPCHAT_PACKAGE, requestCode);
    }

    public static void shareFileToInstagram(Activity activity, String path, int requestCode) {
        share(activity, fileUri(activity, path), null, INSTAGRAM_PACKAGE, requestCode);
    }

    public static void shareFileToOther(Activity activity, String path, int requestCode) {
        share(activity, fileUri(activity, path), null, null, requestCode);
    }

    private static Uri fileUri(Activity activity, String path) {
        // The authority must match a provider declared in the manifest, and the path must lie
        // under one of its configured roots, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
    }

    /** Sends the video to the given app, or to the chooser when no app is given. */
    private static void share(Activity activity, Uri uri, String mimeType, String targetPackage, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType != null ? mimeType : "video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (targetPackage != null) {
            // If that app isn't installed, no activity matches and startActivityForResult throws
            // ActivityNotFoundException.
            intent.setPackage(targetPackage);
            activity.startActivityForResult(intent, requestCode);
        } else {
            // A null title leaves the chooser's heading to the system.
            activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
        }
    }
}
