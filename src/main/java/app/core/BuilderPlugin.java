/*
 * Lets Gson store android.net.Uri as a plain JSON string. A null Uri is written as JSON null, and
 * JSON null is read back as a null Uri.
 */
package app.core;

import android.net.Uri;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The Uri adapter of the app's JSON: a Uri is written as its string and read back with Uri.parse.
 */
public final class BuilderPlugin extends TypeAdapter<Uri> {
    @Override
    public void write(JsonWriter out, Uri value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public Uri read(JsonReader in) throws IOException {
        // Checks for a null token before calling nextString, because nextString throws on a JSON
        // null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return Uri.parse(in.nextString());
    }
}
