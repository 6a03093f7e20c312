/*
 * Wraps a URL string as a range item whose equality and hash both come from the URL alone;
 * toString yields UrlAnnotation(url=...).
 */
package app.core;

public final class UrlAnnotation implements RangeItem {
    public final String url;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UrlAnnotation)) {
            return false;
        }
        final String otherUrl = ((UrlAnnotation) other).url;
        // Checks.areEqual compares the two URLs, so separately built annotations with the same URL
        // are equal.
        if (!Checks.areEqual(this.url, otherUrl)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return TextBuilders.finishWith(new StringBuilder("UrlAnnotation(url="), this.url, ')');
    }

    public UrlAnnotation(final String url) {
        super();
        this.url = url;
    }

}
