/*
 * Maps Track messages to a two-key JSON object, id and data, where data holds a TrackConversation
 * stored in track. The adapter looks up its int and TrackConversation adapters once, at
 * construction, and reuses them for every message.
 */
package fr.syvator.app.domain.websocket

import fr.syvator.app.domain.entities.TrackConversation
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

public class TeamWsMessageToReceive_TrackJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamWsMessageToReceive.Track>() {
  /**
   * Order matters: selectName reports a match by its position, and the when branches below rely on
   * 0 for id and 1 for data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val trackConversationAdapter: JsonAdapter<TrackConversation> =
      moshi.adapter(TrackConversation::class.java, emptySet(), "track")

  public override fun toString(): String =
      buildString(50) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.Track)") }

  public override fun fromJson(reader: JsonReader): TeamWsMessageToReceive.Track {
    var id: Int? = null
    var track: TrackConversation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array whole, so unknown keys of any shape are
          // ignored.
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> track = trackConversationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("track", "data", reader)
      }
    }
    reader.endObject()
    // A message with no data key fails here, after the whole object, including its closing brace,
    // has been consumed.
    return TeamWsMessageToReceive.Track(
        id = id,
        track = track ?: throw Util.missingProperty("track", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamWsMessageToReceive.Track?) {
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
