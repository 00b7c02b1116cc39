/*
 * Wraps Moshi's internal Util. Both methods pass their arguments straight through and return, not
 * throw, the JsonDataException, so the calling adapter throws it itself.
 */
package app.json.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

/**
 * The errors that generated adapters throw, worded as Moshi's own.
 */
object Util {
    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.missingProperty(propertyName, jsonName, reader)

    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.unexpectedNull(propertyName, jsonName, reader)
}
