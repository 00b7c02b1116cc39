/*
 * Loads record files by name on demand, parses each into PhoneMetadata records and files every
 * record into one shared IndexHolder, which is returned cast to T. A name is marked loaded only
 * after all its records are indexed. A check before and again inside a lock on this loader keeps
 * two threads from parsing the same name at once. Records go to the string index unless their id
 * is "001", in which case they go to the integer index keyed by country code.
 */
package app.index;

import java.util.concurrent.ConcurrentHashMap;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

public final class FileIndexLoader<T extends IndexMarker> {

    public final com.google.i18n.phonenumbers.MetadataLoader load;
    public final com.google.i18n.phonenumbers.metadata.init.MetadataParser parser;
    public final IndexHolder index;
    /**
     * Used as a set of names that finished loading; each name maps to itself.
     */
    public final ConcurrentHashMap loaded;

    public FileIndexLoader(com.google.i18n.phonenumbers.MetadataLoader load, com.google.i18n.phonenumbers.metadata.init.MetadataParser parser, IndexHolder index) {
        this.load = load;
        this.parser = parser;
        this.index = index;
        this.loaded = new ConcurrentHashMap();
    }

    public T load(String str) {
        Object k = str;
        // Checked without locking first; a hit means every record of that name is already in the
        // index.
        if (!this.loaded.containsKey(k)) {
            Object lock = this;
            synchronized (lock) {
                // Checked again under the lock because another thread may have finished the same
                // name while this one waited.
                if (!this.loaded.containsKey(k)) {
                    Collection records;
                    try {
                        InputStream stream = this.load.loadMetadata(str);
                        records = this.parser.parse(stream);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        // A failed load rethrows with the name attached and leaves the name
                        // unmarked, so a later call retries it.
                        throw new IllegalStateException("Failed to read file " + str, e);
                    }
                    Iterable<PhoneMetadata> iterable = (Iterable) records;
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        PhoneMetadata rec = (PhoneMetadata) iterator.next();
                        Index stringIndex = this.index.stringIndex;
                        // Records whose string key is "001" are indexed by their integer key instead
                        if (!((String) stringIndex.keyFunction.key(rec)).equals("001")) {
                            this.index.stringIndex.add(rec);
                        } else {
                            this.index.intIndex.add(rec);
                        }
                    }
                    this.loaded.put(k, k);
                }
            }
        }
        // The same holder is returned for every name, and the cast to T is unchecked.
        return (T) this.index;
    }
}
