/*
 * The two ways an animation can end.
 */
package app.core;

/**
 * Why an animation ended: it reached a bound, or it finished.
 */
public enum AnimationEndReason {
    BoundReached,
    Finished
}
