package app.core;

import com.google.gson.TypeAdapter;

/**
 * The converter of response bodies of one type: the JSON mapper and the type adapter that reads
 * the type.
 */
public final class ResponseBodyConverter implements BodyConverter {
    public final JsonMapper mapper;
    public final TypeAdapter adapter;

    public ResponseBodyConverter(JsonMapper mapper, TypeAdapter adapter) {
        this.mapper = mapper;
        this.adapter = adapter;
    }
}
