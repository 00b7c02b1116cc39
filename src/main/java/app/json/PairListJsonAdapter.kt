/*
 * Write-only adapter that serializes string-number pairs as an array of one-key objects, so [("a",
 * 1), ("b", 2)] becomes [{"a":1},{"b":2}]; reading returns null and reads nothing from the reader.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object PairListJsonAdapter : JsonAdapter<List<Pair<String, Number>>?>() {
    override fun fromJson(reader: JsonReader): List<Pair<String, Number>>? = null

    override fun toJson(writer: JsonWriter, value: List<Pair<String, Number>>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginArray()
        value.forEach {
            writer.beginObject()
            writer.name(it.first)
            writer.value(it.second)
            writer.endObject()
        }
        writer.endArray()
    }
}
