/*
 * Lets a JSON field annotated with EntitySlugsToInvalid hold either one string or an array of
 * strings, and reads both as a list. The factory claims only qualified types. It wraps Moshi's
 * next adapter, which the inner adapter uses only for writing.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import java.lang.reflect.Type

class EntitySlugsToInvalidFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    val qualifier = Types.nextAnnotations(annotations, EntitySlugsToInvalid::class.java)
    // Returning null tells Moshi this factory does not handle the type, so Moshi tries the next
    // factory.
    qualifier ?: return null
    val delegate: JsonAdapter<Any> = moshi.nextAdapter(this, type, qualifier)
    return EntitySlugsToInvalidJsonAdapter(delegate)
  }

  class EntitySlugsToInvalidJsonAdapter(
    val delegate: JsonAdapter<Any>,
  ) : JsonAdapter<Any>() {
    override fun toJson(writer: JsonWriter, value: Any?) {
      delegate.toJson(writer, value)
    }

    /**
     * Example: "a" reads as [a], ["a","b"] as [a, b], and an empty array as an empty list. Any
     * other token, such as null or an object, throws JsonDataException.
     */
    override fun fromJson(reader: JsonReader): List<String> {
      // Token ordinal 5 holds a single string, ordinal 0 opens an array of strings
      return when (reader.peek()?.ordinal) {
        5 -> listOf(reader.nextString())

        0 -> {
          val data = mutableListOf<String>()
          reader.beginArray()
          while (reader.hasNext()) {
            data.add(reader.nextString())
          }
          reader.endArray()
          data
        }

        else -> throw JsonDataException("Unexpected token ${reader.peek()}")
      }
    }
  }
}
