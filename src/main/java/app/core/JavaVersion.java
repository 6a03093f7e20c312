/*
 * Computes the running Java major version once, from the java.version property, and falls back to
 * 6 when the property cannot be parsed.
 */
package app.core;

public abstract class JavaVersion {
    public static final int JAVA_MAJOR_VERSION;

    static {
        String versionString = System.getProperty("java.version");
        int version;
        try {
            String[] components = versionString.split("[._]");
            int majorVersion = Integer.parseInt(components[0]);
            // Old-style versions start with 1, so "1.8.0_292" yields 8, while "17.0.2" yields 17.
            if (majorVersion == 1 && components.length > 1) {
                version = Integer.parseInt(components[1]);
            } else {
                version = majorVersion;
            }
        } catch (NumberFormatException e) {
            version = -1;
        }
        // A form such as "9-ea" fails the split parse, and its leading digits then give 9. A
        // string with no leading digits leaves -1, which becomes 6.
        if (version == -1) {
            version = -1;
            try {
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < versionString.length(); i++) {
                    char c = versionString.charAt(i);
                    if (!Character.isDigit(c)) {
                        break;
                    }
                    digits.append(c);
                }
                version = Integer.parseInt(digits.toString());
            } catch (NumberFormatException e) {
            }
        }
        if (version == -1) {
            version = 6;
        }
        JAVA_MAJOR_VERSION = version;
    }
}
