// Stand-in for Compose navigation's Navigator type, which is not on the class path.
package app.core;

/**
 * A navigator handed to rememberNavController besides the ones every controller has.
 */
public abstract class NavigatorEntry {
}
