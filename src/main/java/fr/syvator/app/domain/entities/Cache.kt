/*
 * Adds a list extension that serialises cache entries through CacheSaver's versioned JSON
 * envelope.
 */
package fr.syvator.app.domain.entities

fun List<CacheFileInformation>.serialise(): String {
    return CacheSaver.serialize(this)
}
