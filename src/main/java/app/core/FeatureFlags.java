/*
 * Static switches with fixed defaults: three untyped Flag values and two BooleanFlag entries that
 * each carry a key name. Nothing here changes a value after construction.
 */
package app.core;

/**
 * The app's feature switches, each with its default; no remote config changes them here.
 */
public final class FeatureFlags {
    public static final Flag disableRuLocale = new Flag(Boolean.FALSE);
    public static final Flag usePrimaryEndpoint = new Flag(Boolean.TRUE);
    public static final Flag sessions = new Flag(Boolean.FALSE);
    public static final BooleanFlag LOADER_FLAG = new BooleanFlag("media_loader_enabled", Boolean.TRUE);
    public static final BooleanFlag SEND_EXTRAS = new BooleanFlag("send_request_extras", Boolean.FALSE);

    private FeatureFlags() {
    }

    /** One switch and its value. */
    public static final class Flag {
        private final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        /**
         * Returns the same value as get; the two accessors are interchangeable.
         */
        public Object getValue() {
            return value;
        }

        public Object get() {
            return value;
        }
    }
}
