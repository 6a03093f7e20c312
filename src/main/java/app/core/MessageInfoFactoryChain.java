/*
 * Combines several factories into one answer.
 */
package app.core;

/**
 * Asks its factories in order; a message type is supported when one of them supports it.
 */
public final class MessageInfoFactoryChain implements MessageInfoFactory {
    /**
     * Empty by default, and an empty chain supports nothing.
     */
    public MessageInfoFactory[] factories = new MessageInfoFactory[0];

    @Override
    public boolean isSupported(Class<?> messageType) {
        for (MessageInfoFactory factory : factories) {
            // Stops at the first factory that says yes, so later factories are not asked.
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
