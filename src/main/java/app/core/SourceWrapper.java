/*
 * Wraps a ProtoBase source by passing it to BaseWrapper, adding nothing.
 */
package app.core;

public final class SourceWrapper extends  BaseWrapper {

    public SourceWrapper(ProtoBase newSource) {super(newSource);}
}
