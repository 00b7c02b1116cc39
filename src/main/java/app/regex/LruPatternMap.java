package app.regex;

import java.util.LinkedHashMap;
import java.util.Map;

// Access-ordered map that drops the least recently used entry once the store's size limit is exceeded.
public final class LruPatternMap extends LinkedHashMap<Object, Object> {
    public final PatternCache.CacheStore config;

    public LruPatternMap(PatternCache.CacheStore store, int capacity) {
        // Access order true makes get() reorder entries, so every lookup modifies the map and
        // needs the store's lock.
        super(capacity, 0.75f, true);
        this.config = store;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<Object, Object> entry) {
        // Checked after each insert against the live maxSize; a maxSize of 0 evicts every new
        // entry at once.
        return this.size() > config.maxSize;
    }
}
