/*
 * Value type pairing the base string a with a label and a URL; equality and the hash cover all
 * three.
 */
package app.core;

import java.util.Objects;

import app.core.da8;

public final class NamedLink extends da8 {
    public final String label;
    public final String url;
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (NamedLink.class != other.getClass()) return false;
        NamedLink namedLink = (NamedLink) other;
        if (!a.equals(namedLink.a) || !Objects.equals(label, namedLink.label) || !Objects.equals(url, namedLink.url)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null label hashes as 0, but a and url are dereferenced directly, so both must be
        // non-null here.
        return ((a.hashCode() + 527) * 31 + (label != null ? label.hashCode() : 0)) * 31 + url.hashCode();
    }

    @Override
    public final String toString() {
        String str = a;
        int length = String.valueOf(str).length();
        // Capacity covers a, url and the six-character ": url=" separator; the label is left out,
        // giving text such as "home: url=x".
        return SyntheticOutlines.concat(new StringBuilder(url.length() + (length + 6)), str, ": url=", url);
    }

    public NamedLink(String str, String label, String url) {
        super(str);
        this.label = label;
        this.url = url;
    }
}
