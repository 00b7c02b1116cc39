package app.cache

/**
 * A cache's state as FormActionCallback's kind 0 (an IOException handler) sets it: whether a
 * write to the cache failed. Nothing constructs that kind; only the flag it sets is written.
 */
class CacheStore {
    var hasIoErrors: Boolean = false
}
