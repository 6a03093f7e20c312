package app.core;

/**
 * A modifier of a composable: padding, clipping, drawing and the like, chained in order. Compose
 * is not part of this build; the modifiers here are passed along as values and none of their own
 * members is called through this type.
 */
public interface Modifier2 {
}
