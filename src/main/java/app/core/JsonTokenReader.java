/*
 * A JsonReader switched to lenient mode in its constructor, so input with unquoted names or
 * comments is accepted.
 */
package app.core;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

/**
 * Reads the tokens of a JSON document: Gson's {@link JsonReader}, lenient about the syntax.
 */
public final class JsonTokenReader extends JsonReader {

    public JsonTokenReader(Reader in) {
        super(in);
        setLenient(true);
    }
}
