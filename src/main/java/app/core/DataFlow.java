package app.core;

/**
 * A cold stream of values: kotlinx's Flow under the name the callers use.
 */
public interface DataFlow extends kotlinx.coroutines.flow.Flow {
}
