package app.core;

/**
 * Extra network settings that an ad request carries in its targeting.
 */
public interface ExtrasHandler {
}
