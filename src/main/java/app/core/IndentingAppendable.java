/*
 * Wraps another Appendable and puts two spaces before every line written through it. The
 * atLineStart flag carries across calls, so the indent is written lazily just before the first
 * character of a new line, not right after the newline itself.
 */
package app.core;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    /**
     * Starts true so the very first write is indented.
     */
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    @Override // java.lang.Appendable
    public Appendable append(char c) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        // A newline ends the line; the next character written gets the indent.
        this.atLineStart = c == '\n';
        this.delegate.append(c);
        return this;
    }

    @Override // java.lang.Appendable
    public Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            // A null sequence is written as empty, so only a pending indent can appear.
            charSequence = "";
        }
        append(charSequence, 0, charSequence.length());
        return this;
    }

    @Override // java.lang.Appendable
    public Appendable append(CharSequence charSequence, int i, int i2) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        // A pending indent is written even for an empty range (i == i2), and the flag then stays
        // false.
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        // Only the range's last character is checked, so newlines inside it get no indent:
        // appending "a\nb" at a line start writes "  a\nb".
        this.atLineStart = i2 > i && charSequence.charAt(i2 - 1) == '\n';
        this.delegate.append(charSequence, i, i2);
        return this;
    }
}
