/*
 * Caches compiled regular expressions by their source text. The map is access-ordered and drops
 * the least recently used entry once there are more than maxSize entries. getOrCompile returns a
 * cached Pattern, or compiles, stores and returns a new one.
 */
package app.regex;

import java.util.regex.Pattern;

public final class PatternCache {

    public final CacheStore<String, Pattern> cache;

    public PatternCache(int maxSize) {
        CacheStore<String, Pattern> c = new CacheStore<>();
        c.maxSize = maxSize;
        c.map = new LruPatternMap(c, maxSize * 4 / 3 + 1);
        this.cache = c;
    }

    public Pattern getOrCompile(String key) {
        Pattern cached;
        // Lookups lock on the store, the same monitor its synchronized put uses.
        synchronized (cache) {
            // The get must hold the lock because an access-ordered map moves the entry it finds to
            // the end, which changes the map's structure.
            cached = (Pattern) cache.map.get(key);
        }
        if (cached == null) {
            // Compiling runs outside the lock, so two threads missing the same key both compile,
            // and the later put replaces the earlier entry. An invalid pattern throws
            // PatternSyntaxException, and nothing is stored.
            Pattern compiled = Pattern.compile(key);
            cache.put(key, compiled);
            return compiled;
        }
        return cached;
    }

    public static final class CacheStore<K, V> {
        public LruPatternMap map;

        public int maxSize;

        public final synchronized void put(String key, Pattern pattern) {
            map.put(key, pattern);
        }
    }
}
