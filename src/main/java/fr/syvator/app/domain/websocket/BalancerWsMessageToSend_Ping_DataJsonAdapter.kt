/*
 * Converts Ping.Data to and from JSON with Moshi, mapping the JSON key id to nextEventId and
 * handing the number itself to the Int adapter obtained from the Moshi instance. Reading matches
 * each key against a prebuilt options table, and writing always emits a single id field.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class BalancerWsMessageToSend_Ping_DataJsonAdapter(moshi: Moshi) : JsonAdapter<BalancerWsMessageToSend.Ping.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "nextEventId")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(")
      append("BalancerWsMessageToSend.Ping.Data")
      append(')')
    }

  public override fun fromJson(reader: JsonReader): BalancerWsMessageToSend.Ping.Data {
    var nextEventId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0 means id, or -1 for any other key,
      // whose name and value are both skipped.
      when (reader.selectName(options)) {
        0 -> {
            // id
            nextEventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextEventId", "id",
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
    // A missing id fails here with missingProperty, while an explicit null id has already failed
    // above with unexpectedNull, so the two errors stay distinct.
    return BalancerWsMessageToSend.Ping.Data(
        nextEventId = nextEventId ?: throw Util.missingProperty("nextEventId", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BalancerWsMessageToSend.Ping.Data?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.nextEventId)
    writer.endObject()
  }
}
