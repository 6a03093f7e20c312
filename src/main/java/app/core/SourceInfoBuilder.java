/*
 * Passes the start message to the parent builder, then sets both instance and message to its copy,
 * so further building acts on that copy.
 */
package app.core;

/**
 * Builds a SourceInfo message, starting from a copy of a given one.
 */
public final class SourceInfoBuilder extends MessageBuilder {
    public SourceInfoBuilder(SourceInfo start) {
        super(start);
        this.instance = start.copy();
        this.message = this.instance;
    }
}
