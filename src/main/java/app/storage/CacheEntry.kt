/*
 * Plain holder pairing a nullable key and time-to-live with a mutable update time.
 */
package app.storage

import java.time.Duration
import java.time.Instant

class CacheEntry(
    val key: Long?,
    val ttl: Duration?
) {
    var lastUpdated: Instant = Instant.MIN
}
