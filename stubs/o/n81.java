// Stand-in for the store's in-app review info (no store service here).
package o;

/**
 * A granted in-app review flow, handed to {@link ReviewManager#b} to show it.
 */
public class n81 {
}
