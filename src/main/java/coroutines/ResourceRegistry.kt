/*
 * Keeps closeables by string key and in a set, both in insertion order, beside a lock object and a
 * volatile closed flag.
 */
package coroutines

import app.scope.CommonUtils

class ResourceRegistry {

    val lock = CommonUtils()

    @Volatile
    private var closed: Boolean = false

    val closeables: MutableMap<String, AutoCloseable> = LinkedHashMap()

    val closeableSet: MutableSet<AutoCloseable> = LinkedHashSet()

    companion object {
        private fun closeQuietly(closeable: AutoCloseable?) {
            // A null closeable is skipped, and a failing close surfaces wrapped.
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
