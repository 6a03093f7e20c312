/*
 * Render policy whose apply step ignores args and target and only passes the state and observer to
 * RenderHelper.finish.
 */
package app.core;

public final class DefaultRenderPolicy extends RenderPolicy {
    public static final DefaultRenderPolicy DEFAULT = new DefaultRenderPolicy(0, 0, 3);

    public DefaultRenderPolicy(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void apply(RenderArgs args, RenderTarget target, RenderState state, RenderObserver observer) {
        RenderHelper.finish(state, observer);
    }
}
