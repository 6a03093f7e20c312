/*
 * A one-method contract that turns a MappingContext into a result object.
 */
package app.core;

public interface ResultMapper {
    Object map(MappingContext context);
}
