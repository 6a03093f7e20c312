/*
 * A single-method interface that maps one Resource2 to another under the given Options.
 */
package app.core;

/**
 * Turns one loaded resource into another, such as an animated image into its encoded bytes.
 */
public interface Decoder {

    Resource2 readBuffer(Resource2 resource, Options options);
}
