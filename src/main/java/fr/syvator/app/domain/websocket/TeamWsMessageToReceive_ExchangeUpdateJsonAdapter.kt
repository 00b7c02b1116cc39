package fr.syvator.app.domain.websocket

import te.c0_2
import te.g0_2
import te.q_2
import te.v_2
import app.json.adapters.c_2

public class TeamWsMessageToReceive_ExchangeUpdateJsonAdapter(moshi: g0_2) :
    q_2<TeamWsMessageToReceive.ExchangeUpdate>() {
  /**
   * The when branches in fromJson use 0 for id and 1 for data, the order listed here, so the two
   * must change together.
   */
  private val options: v_2.a_2 = v_2.a_2.a("id", "data")

  private val nullableIntAdapter: q_2<Int?> = moshi.b(Int::class.javaObjectType, emptySet(),
      "id")

  private val dataAdapter: q_2<TeamWsMessageToReceive.ExchangeUpdate.Data> =
      moshi.b(TeamWsMessageToReceive.ExchangeUpdate.Data::class.java, emptySet(), "data")

  public override fun toString(): String =
      buildString(59) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.ExchangeUpdate)") }

  public override fun fromJson(reader: v_2): TeamWsMessageToReceive.ExchangeUpdate {
    var id: Int? = null
    var data: TeamWsMessageToReceive.ExchangeUpdate.Data? = null
    reader.l0()
    while (reader.k()) {
      when (reader.K(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.S()
          reader.o()
        }
        // id may be absent or null; either way it stays null.
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> data = dataAdapter.fromJson(reader)
            ?: throw c_2.m("data_", "data", reader)
      }
    }
    reader.R()
    return TeamWsMessageToReceive.ExchangeUpdate(
        id = id,
        data = data ?: throw c_2.g("data_", "data", reader)
    )
  }

  public override fun toJson(writer: c0_2, value_: TeamWsMessageToReceive.ExchangeUpdate?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.x("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.x("data")
    dataAdapter.toJson(writer, value_.data)
    writer.p()
  }
}
