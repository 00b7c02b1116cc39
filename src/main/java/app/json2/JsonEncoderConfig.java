/*
 * Holds the encoder tables a JSON writer draws on: a map of object encoders, a map of value
 * encoders, a fallback encoder that throws, and a flag for dropping null fields. The constructor
 * registers the shared String, Boolean and Date value encoders, and registerObjectEncoder adds
 * object encoders. Each put into one map removes the same class from the other, so through these
 * methods a class sits in at most one table.
 */
package app.json2;

import androidx.annotation.NonNull;

import java.util.TimeZone;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import config.Configurator;
import encoding.Encoder;
import app.encoding.TypedEncoder;
import encoding.ValueEncoder;

public final class JsonEncoderConfig implements Configurator<JsonEncoderConfig> {

    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final UnsupportedTypeEncoder fallbackEncoder;
    public boolean ignoreNullValues;


    public static final class DateEncoder implements ValueEncoder {

        public static final SimpleDateFormat isoFormat;

        static {
            // ISO 8601 with milliseconds and a literal Z. The zone is set to UTC so that the Z
            // suffix is true; for example, epoch 0 formats as 1970-01-01T00:00:00.000Z.
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            isoFormat = iso;
        }

        @Override
        public final void encode(@NonNull Object instance, @NonNull Object ctx) throws IOException {
            Date date = (Date) instance;
            ((TypedEncoder) ctx).encodeString(isoFormat.format(date));
        }
    }


    public JsonEncoderConfig() {
        this.fallbackEncoder = throwingEncoder;
        this.ignoreNullValues = false;

        this.valueEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);

    }

    /**
     * Returns the config so calls can chain. A later registration for the same class replaces the
     * earlier one.
     */
    public final Configurator registerObjectEncoder(@NonNull Class clazz, @NonNull Encoder encoder) {
        this.objectEncoders.put(clazz, encoder);
        this.valueEncoders.remove(clazz);
        return this;
    }

    /**
     * Shared instances; the constructor puts the string, boolean and date encoders into
     * valueEncoders.
     */
    public static final UnsupportedTypeEncoder throwingEncoder = new UnsupportedTypeEncoder();
    public static final StringEncoder stringEncoder = new StringEncoder();
    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
    public static final DateEncoder dateEncoder = new DateEncoder();


}
