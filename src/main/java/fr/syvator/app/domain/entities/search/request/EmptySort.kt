/*
 * Sort placeholder that imposes no ordering and always counts as default.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

data object EmptySort : SlSort {

    override val isDefault = true

    override val json = emptyList<Pair<String, Int>>()

    /**
     * Enum sorts get name from their constant; this object supplies a fixed one.
     */
    override val name = "empty_sort"

    class Adapter : JsonAdapter<EmptySort>() {
        /**
         * Reading always gives null, so an EmptySort is never parsed back from JSON.
         */
        override fun fromJson(reader: JsonReader) = null

        // Always written as an empty JSON object.
        override fun toJson(writer: JsonWriter, value: EmptySort?) {
            writer.beginObject()
            writer.endObject()
        }
    }
}
