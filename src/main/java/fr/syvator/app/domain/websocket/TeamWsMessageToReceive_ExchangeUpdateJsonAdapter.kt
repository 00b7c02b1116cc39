/*
 * Converts ExchangeUpdate messages to and from JSON objects shaped as {"id": number or null,
 * "data": object}. Reading walks the keys once, matches them against a fixed option table, skips
 * unknown keys and hands each value to an adapter fetched in the constructor. Writing emits the
 * same two keys in order.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

public class TeamWsMessageToReceive_ExchangeUpdateJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamWsMessageToReceive.ExchangeUpdate>() {
  /**
   * selectName returns the index in this list, 0 for id and 1 for data, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val dataAdapter: JsonAdapter<TeamWsMessageToReceive.ExchangeUpdate.Data> =
      moshi.adapter(TeamWsMessageToReceive.ExchangeUpdate.Data::class.java, emptySet(), "data")

  public override fun toString(): String =
      buildString(59) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.ExchangeUpdate)") }

  public override fun fromJson(reader: JsonReader): TeamWsMessageToReceive.ExchangeUpdate {
    var id: Int? = null
    var data: TeamWsMessageToReceive.ExchangeUpdate.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A null or absent id stays null, and if a key repeats, the last value wins.
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> data = dataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
      }
    }
    reader.endObject()
    // data is required: an explicit null throws in the loop, a missing key throws here, and both
    // throw JsonDataException.
    return TeamWsMessageToReceive.ExchangeUpdate(
        id = id,
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamWsMessageToReceive.ExchangeUpdate?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
