/*
 * Declares one method, get, which returns a Color; nothing is cached here.
 */
package app.core;

/**
 * Supplies the colour that a node draws with, read anew at each draw.
 */
public interface SizeProvider {

    Color get();
}
