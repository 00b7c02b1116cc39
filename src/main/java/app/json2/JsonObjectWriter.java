/*
 * Writes Java values as JSON through Android's JsonWriter. It is both the field-level encoder that
 * object encoders call back into and the typed encoder that value encoders use. writeValue chooses
 * a JSON form by checking, in a fixed order: null, Number, arrays (byte arrays become Base64
 * strings), Collections, String-keyed Maps, the registered object encoders, the value encoders,
 * enum names, and finally the fallback encoder. Object encoders run between beginObject and
 * endObject and call encodeObject, encodeInt or encodeLong, each of which writes a name and then a
 * value.
 */
package app.json2;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import encoding.BaseEncoder;
import encoding.EncodingException;
import encoding.Encoder;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.TypedEncoder;
import encoding.ValueEncoder;

public final class JsonObjectWriter implements ObjectEncoder, TypedEncoder {

    public final JsonWriter jsonWriter;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final UnsupportedTypeEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final boolean active;


    public JsonObjectWriter(BufferedWriter writer, HashMap objectEncoders, HashMap valueEncoders, UnsupportedTypeEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;

        this.active = true;
    }


    /**
     * Goes through writeNamedValue, so ignoreNullValues applies to the field. Returns this so
     * calls can chain.
     */
    @Override
    public final ObjectEncoder encodeObject(@NonNull FieldDescriptor desc, @NonNull Object obj) throws IOException {
        this.writeNamedValue(desc.name, obj);
        return this;
    }

    @Override
    public final ObjectEncoder encodeInt(@NonNull FieldDescriptor desc, int intValue) throws IOException {
        String name = desc.name;
        this.checkActive();
        JsonWriter jw = this.jsonWriter;
        jw.name(name);
        this.checkActive();
        jw.value(intValue);
        return this;
    }

    @Override
    public final ObjectEncoder encodeLong(@NonNull FieldDescriptor desc, long longValue) throws IOException {
        String name = desc.name;
        this.checkActive();
        JsonWriter jw = this.jsonWriter;
        jw.name(name);
        this.checkActive();
        jw.value(longValue);
        return this;
    }

    @NonNull
    @Override
    public final TypedEncoder encodeString(@NonNull String strValue) throws IOException {
        // Writes a bare value with no name. Value encoders reach it after writeNamedValue has
        // written the name, or as an element inside an array.
        this.checkActive();
        this.jsonWriter.value(strValue);
        return this;
    }

    @NonNull
    @Override
    public final TypedEncoder encodeBoolean(boolean boolValue) throws IOException {
        this.checkActive();
        this.jsonWriter.value(boolValue);
        return this;
    }


    /**
     * Writes obj as one JSON value. Any throwable, including an IOException from JsonWriter, is
     * rethrown unchanged through sneakyThrow, so the method declares no checked exception.
     */
    public final JsonObjectWriter writeValue(Object obj) {
        try {
            JsonWriter jsonWriter = this.jsonWriter;


            // Null is always written as JSON null here, whatever ignoreNullValues says. That flag
            // only acts in writeNamedValue, so nulls inside arrays and collections are kept.
            if (obj == null) {
                this.jsonWriter.nullValue();
                return this;
            }
            // This check comes before the encoder tables, so an encoder registered for a Number
            // class is never consulted; for example, Integer 5 is written as 5.
            if (obj instanceof Number) {
                this.jsonWriter.value((Number) obj);
                return this;
            }

            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] encoded = (byte[]) obj;
                    checkActive();
                    // Flag 2 is Base64.NO_WRAP, so the whole array becomes one string without line
                    // breaks; for example, bytes {1,2,3} give "AQID".
                    this.jsonWriter.value(Base64.encodeToString(encoded, 2));
                } else {
                    // int, long, double and boolean arrays are written element by element.
                    // Number[] and other object arrays recurse into writeValue for each element,
                    // so nested values and nulls follow the same rules.
                    jsonWriter.beginArray();
                    if (obj instanceof int[]) {
                        for (int intValue : (int[]) obj) {
                            jsonWriter.value(intValue);
                        }
                    } else if (obj instanceof long[]) {
                        for (long longValue : (long[]) obj) {
                            checkActive();
                            jsonWriter.value(longValue);
                        }
                    } else if (obj instanceof double[]) {
                        for (double doubleValue : (double[]) obj) {
                            jsonWriter.value(doubleValue);
                        }
                    } else if (obj instanceof boolean[]) {
                        for (boolean boolValue : (boolean[]) obj) {
                            jsonWriter.value(boolValue);
                        }
                    } else if (obj instanceof Number[]) {
                        for (Number number : (Number[]) obj) {
                            writeValue(number);
                        }
                    } else {
                        for (Object subObj : (Object[]) obj) {
                            writeValue(subObj);
                        }
                    }
                    jsonWriter.endArray();
                }
                return this;
            }

            // Elements are written in the collection's iteration order, each one through
            // writeValue.
            if (obj instanceof Collection) {
                jsonWriter.beginArray();
                for (Object subObj : (Collection) obj) {
                    writeValue(subObj);
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Map) {
                jsonWriter.beginObject();
                // Each key is cast to String. A non-String key fails the cast, and the failure is
                // rethrown as an EncodingException naming the key and its class, after beginObject
                // has already been written.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        writeNamedValue((String) key, entry.getValue());
                    } catch (ClassCastException cce) {
                        String format = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass());
                        throw new EncodingException(format, cce);
                    }
                }
                jsonWriter.endObject();
                return this;
            }



            // check ObjectEncoders
            BaseEncoder objectEncoder = (Encoder) objectEncoders.get(obj.getClass());
            // The lookup is by exact runtime class, so a subclass of a registered class does not
            // match. The encoder writes its fields between beginObject and endObject by calling
            // back into this writer.
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            // check ValuesEncoders
            objectEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                objectEncoder.encode(obj, this);
                return this;
            }


            // Enums with no registered encoder are written as their constant name; for example, a
            // constant RED becomes "RED".
            if (obj instanceof Enum) {
                String enumName = ((Enum) obj).name();
                checkActive();
                jsonWriter.value(enumName);
                return this;
            }

            // beginObject is written before the fallback encoder throws its EncodingException, so
            // the output is left with an open object.
            jsonWriter.beginObject();
            this.fallbackEncoder.encode(obj, this);
            // not reached: the fallback encoder always throws
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }




    /**
     * With ignoreNullValues set, a null field is skipped entirely, name included. Otherwise the
     * name is written and null becomes JSON null. Non-null values go on to writeValue.
     */
    public final JsonObjectWriter writeNamedValue(String name, Object obj) throws IOException {
        boolean containsNull = obj == null;
        if (this.ignoreNullValues) {
            if (containsNull) {
                return this;
            }
            this.checkActive();
            this.jsonWriter.name(name);
            this.writeValue(obj);
            return this;
        }
        this.checkActive();
        this.jsonWriter.name(name);
        if (containsNull) {
            this.jsonWriter.nullValue();
            return this;
        }
        this.writeValue(obj);
        return this;
    }



    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // Rethrows any throwable, checked or not, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
