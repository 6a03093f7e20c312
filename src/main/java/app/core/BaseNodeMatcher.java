/*
 * Abstract matcher over ByteSequence nodes whose subclasses supply matches, with stability fixed
 * true and flags fixed zero.
 */
package app.core;

public abstract class BaseNodeMatcher extends ByteSequence {

    public abstract boolean matches(ByteSequence node, int userLimit, int spaceLimit);

    @Override
    public final boolean isStable() {
        return true;
    }

    @Override
    public final int getFlags() {
        return 0;
    }
}
