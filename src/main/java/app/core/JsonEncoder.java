/*
 * Streams arbitrary objects as JSON through an android.util.JsonWriter. writeValue picks an
 * encoding by type in a fixed order: null, Number, arrays, Collection, Map, a per-class object
 * serializer, a per-class value serializer, Enum, then the fallback serializer. It recurses for
 * elements. Serializers receive this encoder back and emit fields through writeObject and the
 * primitive write methods, or a bare value through writeStringValue and writeBooleanValue, so all
 * output lands in the one shared writer. writeField decides how null members appear, according to
 * skipNulls.
 */
package app.core;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonEncoder implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Maps an exact runtime class to a serializer whose output is wrapped in a JSON object;
     * subclasses are not looked up.
     */
    public final Map serializersByClass;
    /**
     * Maps an exact runtime class to a serializer that writes a single bare value. It is consulted
     * only when serializersByClass has no entry.
     */
    public final Map typeSerializers;
    public final FontCatalogSource fallbackSerializer;
    public final boolean skipNulls;
    public final JsonWriter writer;
    /**
     * Set to true in the only constructor and final, so checkActive passes for every instance of
     * this class.
     */
    public final boolean active;

    public JsonEncoder(Writer writer, HashMap serializers, HashMap valueSerializers,
                       FallbackSerializer fallback, boolean skipNulls) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.serializersByClass = serializers;
        this.typeSerializers = valueSerializers;
        this.fallbackSerializer = fallback;
        this.skipNulls = skipNulls;
    }

    public final void checkActive() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. "
                    + "Cannot use this context anymore.");
        }
    }

    /**
     * With skipNulls a null value drops the whole member, name included; without it the name is
     * written followed by JSON null. For example, writeField("a", null) yields nothing or "a":null
     * respectively. Map entries and writeObject go through here, so they follow the same rule.
     */
    public final JsonEncoder writeField(String str, Object obj) throws IOException {
        if (skipNulls) {
            if (obj == null) {
                return this;
            }
            checkActive();
            writer.name(str);
            writeValue(obj);
            return this;
        }
        checkActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        writeValue(obj);
        return this;
    }

    public final JsonEncoder writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Numbers are tested before the serializer maps, so a serializer registered for a Number
        // subclass is never consulted.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkActive();
                // Byte arrays become one Base64 string rather than a JSON array; flag 2 is
                // Base64.NO_WRAP, so the string has no line breaks.
                jsonWriter.value(Base64.encodeToString(
                        bytes, 2));
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    jsonWriter.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long j : (long[]) obj) {
                    checkActive();
                    jsonWriter.value(j);
                }
            } else if (obj instanceof double[]) {
                for (double d : (double[]) obj) {
                    jsonWriter.value(d);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean z : (boolean[]) obj) {
                    jsonWriter.value(z);
                }
            } else if (obj instanceof Number[]) {
                for (Number number : (Number[]) obj) {
                    writeValue(number);
                }
            } else {
                for (Object element : (Object[]) obj) {
                    writeValue(element);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        // Collections are written in iteration order as a JSON array, with each element dispatched
        // again.
        if (obj instanceof Collection) {
            jsonWriter.beginArray();
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                writeValue(it.next());
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                // Keys are cast to String. A key of another type raises ClassCastException, which
                // is rethrown as EncodingException naming the key and its class.
                try {
                    writeField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format("Only String keys are currently supported in maps, "
                                            + "got %s of type %s instead.", key,
                                    key.getClass()),
                            e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        FontCatalogSource serializer = (FontCatalogSource) serializersByClass.get(obj.getClass());
        // The encoder opens and closes the object itself, so the serializer writes only the
        // members.
        if (serializer != null) {
            jsonWriter.beginObject();
            serializer.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        ValueSerializer valueSerializer = (ValueSerializer) typeSerializers.get(obj.getClass());
        // No braces are added here; the value serializer writes the value on its own.
        if (valueSerializer != null) {
            valueSerializer.encode(obj, this);
            return this;
        }
        if (obj instanceof Enum) {
            // Enums implementing NumberedEnum are written as their number; other enums are written
            // as their constant name.
            if (obj instanceof NumberedEnum) {
                int number = ((NumberedEnum) obj).getNumber();
                checkActive();
                jsonWriter.value(number);
                return this;
            }
            String name = ((Enum) obj).name();
            checkActive();
            jsonWriter.value(name);
            return this;
        }
        // Anything unmatched is wrapped in an object and handed to the fallback serializer.
        jsonWriter.beginObject();
        fallbackSerializer.encode(obj, this);
        jsonWriter.endObject();
        return this;
    }

    @Override
    public final ObjectEncoderContext writeObject(FieldDescriptor fieldDescriptor, Object obj)
            throws IOException {
        writeField(fieldDescriptor.name, obj);
        return this;
    }

    @Override
    public final ObjectEncoderContext writeBoolean(FieldDescriptor fieldDescriptor, boolean z)
            throws IOException {
        // Primitive fields always write both name and value; skipNulls does not apply because
        // primitives cannot be null.
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final ObjectEncoderContext writeInt(FieldDescriptor fieldDescriptor, int i)
            throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final ObjectEncoderContext writeLong(FieldDescriptor fieldDescriptor, long j)
            throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final ObjectEncoderContext writeDouble(FieldDescriptor fieldDescriptor, double d)
            throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(d);
        return this;
    }

    @Override
    public final ValueEncoderContext writeStringValue(String str) throws IOException {
        checkActive();
        writer.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext writeBooleanValue(boolean z) throws IOException {
        checkActive();
        writer.value(z);
        return this;
    }
}
