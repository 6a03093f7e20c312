/*
 * Shared marker value. Every SingletonMarker equals every other one and hashes to its class's
 * hash.
 */
package app.core;

public final class SingletonMarker extends Marker {

    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Override
    public boolean equals(Object other) {
        return other instanceof SingletonMarker;
    }

    @Override
    public int hashCode() {
        return SingletonMarker.class.hashCode();
    }
}
