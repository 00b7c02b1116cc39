package fr.syvator.app.domain.websocket

import fr.syvator.app.domain.entities.TrackConversation
import te.c0_2
import te.g0_2
import te.q_2
import te.v_2
import app.json.adapters.c_2

public class TeamWsMessageToReceive_TrackJsonAdapter(moshi: g0_2) :
    q_2<TeamWsMessageToReceive.Track>() {
  /**
   * Names are listed as id then data, matching branches 0 and 1 in fromJson.
   */
  private val options: v_2.a_2 = v_2.a_2.a("id",
      "data")

  private val nullableIntAdapter: q_2<Int?> = moshi.b(Int::class.javaObjectType, emptySet(),
      "id")

  private val trackConversationAdapter: q_2<TrackConversation> =
      moshi.b(TrackConversation::class.java, emptySet(), "track")

  public override fun toString(): String =
      buildString(50) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.Track)") }

  public override fun fromJson(reader: v_2): TeamWsMessageToReceive.Track {
    var id: Int? = null
    var track: TrackConversation? = null
    reader.l0()
    while (reader.k()) {
      when (reader.K(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.S()
          reader.o()
        }
        // Unlike data, id accepts an absent key or a null value and is then left null.
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> track = trackConversationAdapter.fromJson(reader)
            ?: throw c_2.m("track", "data", reader)
      }
    }
    reader.R()
    return TeamWsMessageToReceive.Track(
        id = id,
        track = track ?: throw c_2.g("track", "data", reader)
    )
  }

  public override fun toJson(writer: c0_2, value_: TeamWsMessageToReceive.Track?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.x("id")
    nullableIntAdapter.toJson(writer, value_.id)
    // track is written back under the data key, mirroring how fromJson reads it.
    writer.x("data")
    trackConversationAdapter.toJson(writer, value_.track)
    writer.p()
  }
}
