/*
 * Creates Transport instances only for encodings in a fixed set, handing each one the shared
 * context and runtime, and rejects any other encoding with an IllegalArgumentException.
 */
package app.core;

import java.util.Set;

public final class EncodingFactory implements TransportFactory {
    public final Set supportedEncodings;
    public final TransportContext provider;
    public final TransportRuntime options;

    public EncodingFactory(final Set supportedEncodings, final TransportContext provider, final TransportRuntime options) {
        this.supportedEncodings = supportedEncodings;
        this.provider = provider;
        this.options = options;
    }

    /**
     * The set's own contains check, and so Encoding equality, decides acceptance; the trailing 11
     * goes to Transport unchanged.
     */
    public final Transport create(final String id, final Encoding encoding, final Mapper mapper) {
        if (supportedEncodings.contains(encoding)) {
            return new Transport(provider, id, encoding, mapper, options, 11);
        }

        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, supportedEncodings}));
    }
}
