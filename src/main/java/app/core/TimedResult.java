/*
 * Immutable result whose source, format, timing and id are fixed at construction. The getters
 * return those same references, with the SourceCheck returned as a StatusCheck.
 */
package app.core;

public final class TimedResult extends ResultBase {
    public final SourceCheck source;
    public final Session2 format;
    public final Clock2 timing;
    public final Integer id;

    public TimedResult(SourceCheck dataSource, Session2 dataType, Clock2 timing, Integer id) {
        this.source = dataSource;
        this.format = dataType;
        this.timing = timing;
        this.id = id;
    }

    @Override
    public final StatusCheck getSource() {
        return this.source;
    }

    @Override
    public final Integer getId() {
        return this.id;
    }

    @Override
    public final Clock2 getTiming() {
        return this.timing;
    }
}
