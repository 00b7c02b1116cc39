/*
 * Reads and writes TrackChanModule messages, whose JSON data key carries a TrackConversation that
 * lands in the track property. fromJson scans the keys in one pass, skips unknown ones, then
 * builds the message. toJson always emits id, then data.
 */
package fr.syvator.app.domain.websocket

import fr.syvator.app.domain.entities.TrackConversation
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

public class TeamWsMessageToReceive_TrackChanModuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamWsMessageToReceive.TrackChanModule>() {
  /**
   * Option 1 is the wire name data even though the property is track, so both names are passed to
   * the error helpers below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val trackConversationAdapter: JsonAdapter<TrackConversation> =
      moshi.adapter(TrackConversation::class.java, emptySet(), "track")

  public override fun toString(): String =
      buildString(60) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.TrackChanModule)") }

  public override fun fromJson(reader: JsonReader): TeamWsMessageToReceive.TrackChanModule {
    var id: Int? = null
    // Stays null until a data key is read, so a null at the end means the key never appeared.
    var track: TrackConversation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        // Example: {"id":null,"data":null} throws at this null check, while {"id":4} reaches the
        // missing-property throw after the loop.
        1 -> track = trackConversationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("track", "data", reader)
      }
    }
    reader.endObject()
    return TeamWsMessageToReceive.TrackChanModule(
        id = id,
        track = track ?: throw Util.missingProperty("track", "data",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamWsMessageToReceive.TrackChanModule?)
      {
    // Writing a null message is refused here; wrapping the adapter in nullSafe emits JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("data")
    trackConversationAdapter.toJson(writer, value_.track)
    writer.endObject()
  }
}
