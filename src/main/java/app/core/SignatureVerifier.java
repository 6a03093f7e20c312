/*
 * Combines a contract for checking signatures with static helpers. The helpers check purchase
 * signatures with RSA and SHA-1, test the debuggable flag, number levels and route shared files
 * into the editor. They keep no state and read only their arguments and the context.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import kotlin.coroutines.Continuation;

/**
 * Checks a signature over some data and throws when it does not match. Its static helpers check
 * purchase signatures, tell debug builds apart and find where a shared file should open.
 */
public interface SignatureVerifier {

    /** No waiting continuations. */
    Continuation[] EMPTY = new Continuation[0];

    void verify(byte[] signature, byte[] data) throws GeneralSecurityException;

    /**
     * True when signature (Base64) is a valid SHA1withRSA signature of signedData under the
     * Base64 X.509 public key base64PublicKey. Blank input, a bad key or a bad signature give
     * false.
     */
    static boolean verify(String base64PublicKey, String signedData, String signature) throws IOException {
        // Null or empty strings fail at once, before any crypto work is done.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w("SignatureVerifier", "Purchase verification failed: missing data.");
            return false;
        }
        try {
            // The key is Base64 of an X.509 SubjectPublicKeyInfo; a bad encoding or a bad key
            // lands in the catch and gives false.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // getBytes uses the platform charset, which is UTF-8 on Android, so the data is
            // verified as UTF-8 bytes.
            verifier.update(signedData.getBytes());
            // Base64.decode throws IllegalArgumentException on bad input, and the catch turns that
            // into false.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w("SignatureVerifier", "Purchase verification failed.", e);
            return false;
        }
    }

    /** A level number, 1-based: level + 1 for a level of 0 or more, else 1. */
    static int normalizeLevel(int level) {
        // For example, 0 gives 1, 4 gives 5, and -3 gives 1.
        return level >= 0 ? level + 1 : 1;
    }

    /** True for a debuggable build of the app. */
    public static boolean isDebugBuild(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the flags of the app's ApplicationInfo.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True where the developer tools of a screen are shown: debuggable builds only. */
    static boolean isVerified(Context context) {
        return isDebugBuild(context);
    }

    /**
     * The editor intent for a file shared into the app (SEND or VIEW with a stream): audio and
     * video open as the status audio, images as the background. Null when intent shares no file
     * of those types.
     */
    static Intent resolveRouteIntent(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        String action = intent.getAction();
        if (!Intent.ACTION_SEND.equals(action) && !Intent.ACTION_VIEW.equals(action)) {
            return null;
        }
        // EXTRA_STREAM is preferred, and the intent data is the fallback when that extra is
        // absent.
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream == null) {
            stream = intent.getData();
        }
        String type = intent.getType();
        // Both a URI and a MIME type are needed to choose a route.
        if (stream == null || type == null) {
            return null;
        }
        // The type prefix decides the route: video/mp4 opens as audio, image/png opens as the
        // background, and text/plain gives null.
        if (type.startsWith("audio/") || type.startsWith("video/")) {
            return EditStatusActivity.newIntentWithAudioUri(context, stream.toString());
        }
        if (type.startsWith("image/")) {
            return EditStatusActivity.newIntentWithImageUri(context, stream.toString());
        }
        return null;
    }
}
