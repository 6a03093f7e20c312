/*
 * The flag is not volatile, unlike bo5's, and it starts false.
 */
package app.core;

/**
 * A flag that a collector sets ({@code a}).
 */
public final class si4 {
    public boolean a;
}
