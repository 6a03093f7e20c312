/*
 * Fills %s placeholders from left to right: format("x %s", 1, 2, 3) yields x 1 [2, 3], and a null
 * args array returns the template unchanged.
 */
package app.core;

/** Lenient message formatting: each %s takes the next argument, extra ones are appended. */
public final class FormatUtil {
    private FormatUtil() {
    }

    public static String format(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int start = 0;
        int i = 0;
        while (args != null && i < args.length) {
            int at = template.indexOf("%s", start);
            // With more arguments than placeholders, the loop stops here and the rest go into the
            // bracketed tail; with fewer arguments, the unused %s stay in the output as written.
            if (at == -1) {
                break;
            }
            out.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        out.append(template.substring(start));
        if (args != null && i < args.length) {
            out.append(" [");
            for (int first = i; i < args.length; i++) {
                if (i > first) {
                    out.append(", ");
                }
                out.append(args[i]);
            }
            out.append(']');
        }
        return out.toString();
    }
}
