/*
 * Maps keys to PhoneMetadata records, with each key derived from its record by the KeyFunction;
 * adding a record whose key is already present replaces the earlier record.
 */
package app.index;

import java.util.concurrent.ConcurrentHashMap;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public final class Index<T> implements IndexMarker {

    public final ConcurrentHashMap map = new ConcurrentHashMap();
    public final KeyFunction<T> keyFunction;

    public Index(KeyFunction<T> keyFunction) {
        this.keyFunction = keyFunction;
    }

    public final void add(PhoneMetadata rec) {
        Object k = this.keyFunction.key(rec);
        this.map.put(k, rec);
    }

    public static interface KeyFunction<T> {
        T key(PhoneMetadata rec);
    }
}
