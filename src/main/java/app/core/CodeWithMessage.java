/*
 * Base for values that pair an integer code with a description text, both fixed when the object is
 * built.
 */
package app.core;

public abstract class CodeWithMessage {
    public final int code;
    public final String description;

    public CodeWithMessage(int i, String str) {
        this.code = i;
        this.description = str;
    }
}
