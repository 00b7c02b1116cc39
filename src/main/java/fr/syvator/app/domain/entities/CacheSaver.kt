/*
 * Wraps the cache list in a versioned JSON envelope with Moshi, writing it with the current
 * version and reading it back only when the versions match. Empty input yields an empty list,
 * while any parse failure or version mismatch is logged and yields null.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.domain.adapter.DateAdapter

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import timber.log.Timber

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

data class CacheSaver(
    val version: String,
    val cacheList: List<CacheFileInformation>
) {
    companion object {
        private const val CACHE_VERSION = "1.0.1"
        /**
         * One adapter, built once, serves both reading and writing.
         */
        private val adapter: JsonAdapter<CacheSaver> = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(DateAdapter)
            .build()
            .adapter(CacheSaver::class.java)

        fun listFromJson(
            value: String,
            version: String = CACHE_VERSION,
        ): List<CacheFileInformation>? {
            if (value.isEmpty()) {
                return emptyList()
            }
            return try {
                // A JSON null literal parses to null and is turned into an exception, so it takes
                // the same logged-null path.
                val parsed = adapter.fromJson(value) ?: throw NullPointerException()
                if (parsed.version != version) {
                    throw IOException("Bad saver version")
                }
                parsed.cacheList
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

        fun serialize(
            value: List<CacheFileInformation>,
            version: String = CACHE_VERSION,
        ): String {
            return adapter.toJson(CacheSaver(version, value))
        }
    }

}
