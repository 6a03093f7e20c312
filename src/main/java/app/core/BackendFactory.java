/*
 * A single factory method that builds an animated image backend for a hub and a bounds rectangle.
 */
package app.core;

import android.graphics.Rect;

/**
 * Makes the backend that decodes and draws the frames of an animated image within the given
 * bounds.
 */
public interface BackendFactory {

    AnimatedImageBackend createImage(MediaHub mediaHub, Rect bounds);
}
