package app.core;

/**
 * What a {@link ResultMapper} maps: the finished step whose result it turns into the next value.
 */
public interface MappingContext {
}
