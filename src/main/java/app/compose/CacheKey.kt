/*
 * Two instances are equal when keyStrategy.a accepts both keys and the requests are equal;
 * hashCode combines keyStrategy.b of the key with the request hash, times 31.
 */
package app.compose

class CacheKey(
    val key: Any?,
    val keyStrategy: r_2,
    val request: z8.d_2
) {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CacheKey) {
                if (keyStrategy.a(key, other.key) && request == other.request) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return keyStrategy.b(key) * 31 + request.hashCode()
    }
}
