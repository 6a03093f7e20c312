/*
 * A read-only view of a decoded image's progress: a quality number and a full-quality flag.
 */
package app.core;

/**
 * How complete a decoded image is: a scan number of a progressive image, and whether it is the
 * full quality.
 */
public interface ImageQuality {
    int getQuality();

    boolean isOfFullQuality();
}
