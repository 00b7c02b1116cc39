/*
 * Converts TogglePreferenceRequest to and from a one-key JSON object {"preference": "..."}. One
 * String adapter is taken from Moshi at construction and reused by every call. fromJson scans the
 * object's keys, keeps the value of "preference" and skips all others, then builds the request.
 * toJson writes back the same single key.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.adapters.Util

class TogglePreferenceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TogglePreferenceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "preference")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TogglePreferenceRequest").append(')')
  }

  /**
   * Examples: {"x":1,"preference":"a"} yields preference "a". {"preference":null} throws
   * unexpectedNull when the value is read, and {} throws missingProperty after the object is
   * closed.
   */
  override fun fromJson(reader: JsonReader): TogglePreferenceRequest {
    var preference: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> preference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preference",
            "preference", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TogglePreferenceRequest(
        preference = preference ?: throw Util.missingProperty("preference", "preference", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TogglePreferenceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preference")
    stringAdapter.toJson(writer, value_.preference)
    writer.endObject()
  }
}
