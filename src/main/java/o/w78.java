/*
 * Looks for a metadata line made of three 8-digit hex groups and keeps the second and third as a
 * and b. a() scans ba8 entries first, then fa8 entries, and stops at the first line that b
 * accepts. If none match, a and b keep their values, which start at -1.
 */
package o;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class w78 {
    public static final Pattern c = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

    public int a = -1;
    public int b = -1;

    public w78() {
    }

    public final void a(final ce8 metadata) {
        final fla firstEntries = metadata.a(
                ba8.class,
                v78.H
        );
        for (int i = 0; i < firstEntries.I; i++) {
            if (b(((ba8) firstEntries.get(i)).d)) return;
        }
        final fla secondEntries = metadata.a(
                fa8.class,
                v78.y
        );
        for (int i = 0; i < secondEntries.I; i++) {
            if (b(((fa8) secondEntries.get(i)).d)) return;
        }
    }

    public final boolean b(final String line) {
        final Matcher matcher = c.matcher(line);
        if (matcher.find()) {
            try {
                // Values above 7FFFFFFF make parseInt throw, and the line is then rejected. For "
                // 00000000 00000210 00000000", a becomes 528 and b becomes 0.
                int first = Integer.parseInt(matcher.group(1), 16);
                int second = Integer.parseInt(matcher.group(2), 16);
                // at least one value must be positive
                if (first > 0 || second > 0) {
                    this.a = first;
                    this.b = second;
                    return true;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return false;
    }
}
