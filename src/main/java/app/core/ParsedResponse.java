/*
 * Immutable result that pairs a config holder, session, clock and integer code, exposing three of
 * them through ResultBase accessors.
 */
package app.core;

public final class ParsedResponse extends ResultBase {
    public final Integer code;
    public final ConfigHolder2 config;
    public final Clock2 clock;
    public final Session2 session;

    public ParsedResponse(ConfigHolder2 configHolder2, Session2 session2, Clock2 clock2, Integer i) {
        this.config = configHolder2;
        this.session = session2;
        this.clock = clock2;
        this.code = i;
    }

    @Override
    public final StatusCheck getConfig() {
        return this.config;
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final Clock2 getClock() {
        return this.clock;
    }
}
