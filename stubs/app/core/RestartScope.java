// Stand-in for the Compose runtime's restart scope, which is not on the class path.
package app.core;

/**
 * The scope of a restartable group: the block that composes the group again when it is
 * invalidated.
 */
public class RestartScope {
    /** Called with the composer and the change flags to compose the group again. */
    public Object updateBlock;
    /** State bits of the scope; bit 1 marks a scope that was used. */
    public int flags;
}
