/*
 * Gives the float animation spec for one vector component by index.
 */
package app.core;

/**
 * The float animation of each component of an animated vector, by index.
 */
public interface AnimationList {
    FloatSpec get(int index);
}
