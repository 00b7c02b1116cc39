package fr.syvator.app.domain.websocket

import fr.syvator.app.domain.entities.TrackConversation
import te.c0_2
import te.g0_2
import te.q_2
import te.v_2
import app.json.adapters.c_2

public class TeamWsMessageToReceive_TrackChanModuleJsonAdapter(moshi: g0_2) :
    q_2<TeamWsMessageToReceive.TrackChanModule>() {
  /**
   * Branch 0 in fromJson reads id and branch 1 reads data, following the order of this list.
   */
  private val options: v_2.a_2 = v_2.a_2.a("id",
      "data")

  private val nullableIntAdapter: q_2<Int?> = moshi.b(Int::class.javaObjectType, emptySet(),
      "id")

  private val trackConversationAdapter: q_2<TrackConversation> =
      moshi.b(TrackConversation::class.java, emptySet(), "track")

  public override fun toString(): String =
      buildString(60) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.TrackChanModule)") }

  public override fun fromJson(reader: v_2): TeamWsMessageToReceive.TrackChanModule {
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
        0 -> id = nullableIntAdapter.fromJson(reader)
        // The JSON key is data but the property is track, so both names appear in the errors
        // thrown.
        1 -> track = trackConversationAdapter.fromJson(reader)
            ?: throw c_2.m("track", "data", reader)
      }
    }
    reader.R()
    return TeamWsMessageToReceive.TrackChanModule(
        id = id,
        track = track ?: throw c_2.g("track", "data",
            reader)
    )
  }

  public override fun toJson(writer: c0_2, value_: TeamWsMessageToReceive.TrackChanModule?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.x("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.x("data")
    trackConversationAdapter.toJson(writer, value_.track)
    writer.p()
  }
}
