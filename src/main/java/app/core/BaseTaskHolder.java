/*
 * Empty abstract subclass of MediaUtils2 that adds no members.
 */
package app.core;

public abstract class BaseTaskHolder extends MediaUtils2 {
}
