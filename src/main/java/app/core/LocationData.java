/*
 * An immutable metadata entry holding a recording location as float latitude and longitude.
 */
package app.core;

/**
 * Where a video was made, in degrees.
 */
public final class LocationData implements MetadataEntry {
    public final float latitude;
    public final float longitude;

    public LocationData(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
