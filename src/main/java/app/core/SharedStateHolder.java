/*
 * Holds one static state cell, created once and starting at ValueState(0).
 */
package app.core;

public abstract class SharedStateHolder implements StateOwner {
    public static final MutableStateCell sharedState = StateFactory.newState(new ValueState(0));
}
