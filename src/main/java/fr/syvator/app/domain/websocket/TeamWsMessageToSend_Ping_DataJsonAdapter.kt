/*
 * Converts Ping.Data to and from JSON with Moshi, mapping the Kotlin property nextEventId to the
 * wire key id. Reading matches each key against a prebuilt options table and skips unknown keys.
 * It fails if id is null or absent. Writing always emits a single-key object.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TeamWsMessageToSend_Ping_DataJsonAdapter(moshi: Moshi) : JsonAdapter<TeamWsMessageToSend.Ping.Data>() {
  /**
   * Index 0 of this table is id, which is why selectName returning 0 means the id field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "nextEventId")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TeamWsMessageToSend.Ping.Data").append(')')
    }

  /**
   * Keys may come in any order, and if id appears twice the last value wins.
   */
  override fun fromJson(reader: JsonReader): TeamWsMessageToSend.Ping.Data {
    var nextEventId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id throws here rather than leaving the local variable null.
          nextEventId = intAdapter.fromJson(reader) ?: throw unexpectedNull("nextEventId", "id",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object had no id key, the local variable is still null and missingProperty is thrown.
    return TeamWsMessageToSend.Ping.Data(
      nextEventId = nextEventId ?: throw missingProperty("nextEventId", "id", reader),
    )
  }

  /**
   * For example, nextEventId 7 is written as {"id":7}.
   */
  override fun toJson(writer: JsonWriter, value_: TeamWsMessageToSend.Ping.Data?) {
    if (value_ == null) {
      // Nullable values must go through nullSafe(); this adapter itself rejects null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.nextEventId)
    writer.endObject()
  }
}
