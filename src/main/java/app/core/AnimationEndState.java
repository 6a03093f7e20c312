package app.core;

/**
 * The state an animation ended in, reported beside its {@link AnimationEndReason}.
 */
public final class AnimationEndState {
}
