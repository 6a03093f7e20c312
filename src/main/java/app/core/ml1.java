package app.core;

/**
 * An owner of a flow ({@code T}) that it collects with three result holders.
 */
public final class ml1 {
    public final uq2 T;

    public ml1(uq2 T) {
        this.T = T;
    }
}
