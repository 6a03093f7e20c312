/*
 * Base for makers of body converters: a request converter depends only on the type, while a
 * response converter also gets the annotations and the ServiceFactory client.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Makes the body converters of a web API client: one for the request bodies and one for the
 * response bodies of each type.
 */
public abstract class ConverterFactory {
    public abstract BodyConverter requestConverter(Type type);

    public abstract BodyConverter responseConverter(Type type, Annotation[] annotations, ServiceFactory client);
}
