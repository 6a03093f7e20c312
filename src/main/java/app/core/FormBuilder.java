/*
 * Accumulates name=value strings in insertion order, in fields for a form body and in pairs for a
 * URL query; this class does not join them.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the fields of a form-encoded request body and the query pairs of its URL, each
 * name and value URL-encoded unless they are given encoded already.
 */
public final class FormBuilder {
    public final List<String> fields = new ArrayList<>();
    public final List<String> pairs = new ArrayList<>();

    public void addField(String name, String value, boolean encoded) {
        fields.add(encode(name, encoded) + "=" + encode(value, encoded));
    }

    public void addPair(String name, String value, boolean encoded) {
        pairs.add(encode(name, encoded) + "=" + encode(value, encoded));
    }

    private static String encode(String text, boolean encoded) {
        if (encoded) {
            return text;
        }
        try {
            // Form encoding turns a space into + and & into %26, so addField("a b", "x&y", false)
            // adds a+b=x%26y. UTF-8 is always supported, so the AssertionError cannot fire.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
