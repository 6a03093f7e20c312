// Stand-in for Compose navigation's destination content type, which is not on the class path.
package app.core;

/**
 * The composable content of a navigation destination: called with the content scope, the back
 * stack entry, the composer and flags.
 */
public interface ContentHost extends ChildCallback {
}
