/*
 * Serializes UpdateMessage as {"id": ..., "data": Message}, with the JSON data key bound to the
 * message property. Parsing tolerates extra keys and a missing or null id. It rejects a missing or
 * null data value with JsonDataException.
 */
package fr.syvator.app.domain.websocket

import fr.syvator.app.domain.entities.Message
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

public class TeamWsMessageToReceive_UpdateMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamWsMessageToReceive.UpdateMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * The last argument is the property name, which Moshi uses in error messages about this adapter
   * lookup.
   */
  private val messageAdapter: JsonAdapter<Message> = moshi.adapter(Message::class.java, emptySet(),
      "message")

  public override fun toString(): String =
      buildString(58) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.UpdateMessage)") }

  public override fun fromJson(reader: JsonReader): TeamWsMessageToReceive.UpdateMessage {
    // Both locals start null so the code after the loop can tell which keys were present.
    var id: Int? = null
    var message: Message? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> message = messageAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("message", "data", reader)
      }
    }
    reader.endObject()
    return TeamWsMessageToReceive.UpdateMessage(
        id = id,
        message = message ?: throw Util.missingProperty("message", "data",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamWsMessageToReceive.UpdateMessage?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, id then data, so the output has the same shape that
    // fromJson accepts.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("data")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
