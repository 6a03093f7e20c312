/*
 * Pairs a reflective type with its Gson TypeToken, built once in the constructor so each use can
 * reuse it.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A Java type as JSON conversion looks it up (Gson's TypeToken of that type).
 */
public final class TypeRef {
    public final Type type;
    public final TypeToken token;

    public TypeRef(Type type) {
        this.type = type;
        this.token = TypeToken.get(type);
    }
}
