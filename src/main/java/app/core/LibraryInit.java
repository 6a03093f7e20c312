/*
 * Registers this class with ClassRegistry once, when it is first initialized.
 */
package app.core;

public final class LibraryInit {

    static {
        ClassRegistry.register(LibraryInit.class);
        ClassRegistry.instance.getClass();
    }
}
