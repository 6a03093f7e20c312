/*
 * Turns stored JSON or a raw JWT into a token with its receive time and lifetime, both in
 * milliseconds. fromJson reads the fields back from storage and returns null when they cannot be
 * read. fromRawToken splits the JWT into three parts, decodes the middle part as unpadded URL-safe
 * Base64 JSON, and takes the iat and exp claims, in seconds. It converts them so that receivedAt
 * is iat times 1000 and expiresIn is (exp - iat) times 1000. Malformed input always ends in
 * IllegalArgumentException.
 */
package app.core;

import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * An App Check token: its text, when it was received and how long it is valid, in milliseconds.
 */
public final class AppCheckToken {
    public final String token;
    public final long receivedAt;
    public final long expiresIn;

    public AppCheckToken(String token, long receivedAt, long expiresIn) {
        this.token = token;
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    /** The token stored as JSON (token, receivedAt, expiresIn); null when the JSON is unreadable. */
    public static AppCheckToken fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing or non-numeric field also throws JSONException, so it too gives null.
            return new AppCheckToken(object.getString("token"), object.getLong("receivedAt"), object.getLong("expiresIn"));
        } catch (JSONException e) {
            Log.e("AppCheckToken", "Could not deserialize token: " + e.getMessage());
            return null;
        }
    }

    /**
     * The token of a raw JWT: received at its "iat" claim and valid until its "exp" claim (both in
     * seconds). A token that is not a readable JWT throws IllegalArgumentException.
     */
    public static AppCheckToken fromRawToken(String rawToken) {
        // The limit of -1 keeps empty trailing parts, so a token with an empty signature still
        // splits into three parts.
        String[] parts = rawToken.split("\\.", -1);
        if (parts.length != 3) {
            throw new IllegalArgumentException("Invalid token (too few subsections):\n" + rawToken);
        }
        try {
            // Bad Base64 makes Base64.decode throw IllegalArgumentException directly, which
            // matches the contract.
            String claims = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
            JSONObject object = new JSONObject(claims);
            long issuedAt = object.getLong("iat");
            long expiresAt = object.getLong("exp");
            // Example: iat 1000 and exp 4600 give receivedAt 1,000,000 ms and expiresIn 3,600,000
            // ms, one hour.
            return new AppCheckToken(rawToken, issuedAt * 1000L, (expiresAt - issuedAt) * 1000L);
        } catch (JSONException e) {
            // Claims that are not JSON, or lack iat or exp, are rethrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException("Invalid token claims: " + e.getMessage());
        }
    }
}
