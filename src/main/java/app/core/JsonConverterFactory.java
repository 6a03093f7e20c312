/*
 * Builds request and response body converters that share one JsonMapper. Each call wraps the
 * target Type in a TypeRef, asks the mapper for an adapter for that token, and pairs the mapper
 * with the adapter in the matching converter class.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class JsonConverterFactory extends ConverterFactory {
    public final JsonMapper mapper;

    public JsonConverterFactory(JsonMapper jsonMapper) {
        this.mapper = jsonMapper;
    }

    @Override
    public final BodyConverter requestConverter(Type type) {
        TypeRef token = new TypeRef(type);
        JsonMapper jsonMapper = this.mapper;
        return new RequestBodyConverter(jsonMapper, jsonMapper.adapterFor(token));
    }

    @Override
    public final BodyConverter responseConverter(Type type, Annotation[] annotationArr, ServiceFactory client) {
        TypeRef token = new TypeRef(type);
        JsonMapper jsonMapper = this.mapper;
        return new ResponseBodyConverter(jsonMapper, jsonMapper.adapterFor(token));
    }
}
