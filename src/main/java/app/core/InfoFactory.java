/*
 * Answers false for every message type, so a lookup that consults it never chooses it;
 * defaultFactory is one shared instance.
 */
package app.core;

/**
 * A message-info factory that supports no message type: the fallback and the first link of the
 * lookup chain when no descriptor-based factory is present.
 */
public final class InfoFactory implements MessageInfoFactory {
    public static final InfoFactory defaultFactory = new InfoFactory(0);

    public final int kind;

    public InfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        return false;
    }
}
