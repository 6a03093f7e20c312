/*
 * Fixed e26 implementation: a returns true, c does nothing, i returns 0, and j sets buffer.y to 4
 * and returns -4.
 */
package o;

public final class w72 implements e26 {
    @Override
    public final boolean a() {
        return true;
    }

    @Override
    public final void c() {}

    @Override
    public final int i(final long timeUs) {
        return 0;
    }
    @Override
    public final int j(final m62 formatHolder, final nj1 buffer, final int readFlags) {
        buffer.y = 4;
        return -4;
    }
}
