/*
 * Forwards the two scale values, c() and I(), to the wrapped k04 and builds the other ks1
 * conversions on them. E and F divide by c(), L multiplies by it, and the long-valued and rounding
 * conversions go to static helpers in x22 and pe0, which get this object and so read the same
 * forwarded scales.
 */
package app.core;

import app.core.k04;
import app.core.ks1;
import app.core.pe0;
import app.core.x22;

public final class DensityDelegate implements ks1 {
    public final k04 base;

    public DensityDelegate(k04 base) {
        this.base = base;
    }

    @Override
    public final long A(float f) {
        // Divides by c() first through F, then lets x22.o turn that float into its long form.
        return x22.o(this, F(f));
    }

    @Override
    public final float E(int i) {
        return i / c();
    }

    @Override
    public final float F(float f) {
        return f / c();
    }

    @Override
    public final float I() {
        return base.I();
    }

    @Override
    public final float L(float f) {
        return f * c();
    }

    @Override
    public final int S(float f) {
        return pe0.a(this, f);
    }

    @Override
    public final long V(long j) {
        return pe0.d(j, this);
    }

    @Override
    public final float Z(long j) {
        return pe0.c(j, this);
    }

    @Override
    public final float c() {
        return base.c();
    }

    @Override
    public final long o(long j) {
        return pe0.b(j, this);
    }

    @Override
    public final float q(long j) {
        return x22.n(j, this);
    }
}
