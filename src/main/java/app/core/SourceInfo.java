/*
 * A mutable message whose name starts empty and whose kind starts at None. toBuilder passes this
 * message to a SourceInfoBuilder, which then works on the result of its copy().
 */
package app.core;

/**
 * The message that describes the source of an event: its name and kind.
 */
public class SourceInfo extends BuilderBase {
    private String sourceName = "";
    private SourceKind sourceKind = SourceKind.None;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public SourceKind getSourceKind() {
        return sourceKind;
    }

    public void setSourceKind(SourceKind sourceKind) {
        this.sourceKind = sourceKind;
    }

    /** A builder that starts from a copy of this message. */
    public SourceInfoBuilder toBuilder() {
        return new SourceInfoBuilder(this);
    }
}
