/*
 * Holds a target and an extra with an int tag, and serves several uses. A Path target gets
 * path-drawing calls and a scratch RectF. Any other target gets a key=value text built by
 * appendKeyValue and shown by toString. A static helper maps MIME types to file extensions.
 */
package app.core;

import android.graphics.Path;
import android.graphics.RectF;
import android.webkit.MimeTypeMap;

/**
 * A tagged pair: target and extra, with a tag saying what they are. It serves as a query answer
 * (result and list), as a shape path with its scratch rectangle (moveTo, lineTo2, closePath), and
 * as a toString helper that lists key-value pairs.
 */
public final class TaggedHolder2 {
    public final Object target;
    public final int tag;
    public final Object extra;
    public final StringBuilder text;

    public TaggedHolder2(Object target, int tag, Object extra) {
        this.target = target;
        this.tag = tag;
        this.extra = extra;
        this.text = new StringBuilder();
    }

    public TaggedHolder2(Object target, Object extra) {
        // The two-argument form always uses tag 0.
        this(target, 0, extra);
    }

    /**
     * A path gets a scratch rectangle as its extra; any other object starts a key-value listing.
     */
    public TaggedHolder2(Object target) {
        // Only a Path target gets a RectF extra; any other target gets null.
        this(target, 0, target instanceof Path ? new RectF() : null);
    }

    /**
     * The path calls cast target, so a non-Path target throws ClassCastException.
     */
    public final void moveTo(float x, float y) {
        ((Path) this.target).moveTo(x, y);
    }

    public final void lineTo2(float x, float y) {
        ((Path) this.target).lineTo(x, y);
    }

    public final void closePath() {
        ((Path) this.target).close();
    }

    /**
     * Pairs are joined with ", ": appendKeyValue("w", 3).appendKeyValue("h", 4) gives "w=3, h=4",
     * and returning this allows chaining.
     */
    public final TaggedHolder2 appendKeyValue(String key, Object value) {
        if (this.text.length() > 0) {
            this.text.append(", ");
        }
        this.text.append(key).append('=').append(value);
        return this;
    }

    /**
     * The file extension the platform maps the MIME type to, or "" when it knows none.
     */
    public static String extensionForMimeType(String mime) {
        // A null type returns "" without asking the platform map.
        if (mime == null) {
            return "";
        }
        // The platform map returns null for a type it does not know, which is turned into "".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        return extension != null ? extension : "";
    }

    @Override
    public String toString() {
        // Null and Path targets fall back to Object.toString; any other target with the pairs
        // above gives, for a target of class Foo, "Foo{w=3, h=4}".
        if (this.target == null || this.target instanceof Path) {
            return super.toString();
        }
        return this.target.getClass().getSimpleName() + "{" + this.text + "}";
    }
}
