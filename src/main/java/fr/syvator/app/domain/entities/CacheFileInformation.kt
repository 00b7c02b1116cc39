/*
 * Describes one cached file, whose bytes sit under a root directory in a file named by its cache
 * id, and orders entries by date, then by cache id.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoInstant

import java.io.File
import java.time.Instant

data class CacheFileInformation(
    val accountSlug: String?,
    val cacheUrl: String?,
    val filename: String,
    val mimeType: String,
    val extension: String?,
    val cacheId: String,
    val singleSession: Boolean,
    val unencryptedSize: Long?,
    val unencryptedSha1: String?,
    val encrypted: Boolean,
    val isTempFile: Boolean,
    @IsoInstant val date: Instant
) : Comparable<CacheFileInformation> {

    fun getFile(rootDir: File) = File(rootDir, cacheId)

    /**
     * Equal cache ids compare as 0 whatever their dates; otherwise the older date sorts first.
     */
    override fun compareTo(other: CacheFileInformation): Int {
        return if (cacheId == other.cacheId) {
            0
        } else if (date < other.date) {
            -1
        } else if (date == other.date) {
            // Same date with different ids falls back to cache id order.
            cacheId.compareTo(other.cacheId)
        } else {
            1
        }
    }

    fun getFilenameWithExtension():String {
        // A null extension returns the bare filename; "a" with "txt" gives "a.txt".
        return extension?.let { "$filename.$it" } ?: filename
    }

}
