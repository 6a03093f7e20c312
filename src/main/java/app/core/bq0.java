/*
 * Only stores the upstream and the transform in final fields; the class runs nothing itself.
 */
package app.core;

/**
 * A flow transformed with the latest value only (see {@link PipelineStep}): each upstream value
 * (I) starts the transform (J) anew and cancels the run for the value before.
 */
public final class bq0 {

    public final UpstreamFlow I;
    public final bx2 J;

    public bq0(UpstreamFlow upstream, bx2 transform) {
        this.I = upstream;
        this.J = transform;
    }
}
