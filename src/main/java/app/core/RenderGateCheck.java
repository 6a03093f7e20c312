/*
 * Boolean check that asks a RenderGate whether the request currently held by a SessionHolder may
 * render for a stored count.
 */
package app.core;

public final class RenderGateCheck implements BooleanCheck {
    public final SessionHolder holder;
    public final int renderCount;
    public final RenderGate renderer;

    public RenderGateCheck(RenderGate renderGate, SessionHolder sessionHolder, int i) {
        this.renderer = renderGate;
        this.holder = sessionHolder;
        this.renderCount = i;
    }

    @Override
    public final boolean isSatisfied() {
        // holder.value is read on each call, not at construction, so later changes to the holder
        // are seen.
        return this.renderer.canRender((RenderRequest) this.holder.value, this.renderCount);
    }
}
