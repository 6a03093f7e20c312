/*
 * Single-method command interface; each implementation changes the given buffer in place.
 */
package app.core;

/** One edit that an input method asks for, applied to the text being edited. */
public interface TextEditCommand {

    void applyTo(TextEditBuffer buffer);
}
