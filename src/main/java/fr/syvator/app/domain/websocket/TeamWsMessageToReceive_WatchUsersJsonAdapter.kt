package fr.syvator.app.domain.websocket

import te.c0_2
import te.g0_2
import te.k0_2
import te.q_2
import te.v_2
import app.json.adapters.c_2

public class TeamWsMessageToReceive_WatchUsersJsonAdapter(moshi: g0_2) :
    q_2<TeamWsMessageToReceive.WatchUsers>() {
  /**
   * The branches 0 and 1 in fromJson depend on id and data staying in this order.
   */
  private val options: v_2.a_2 = v_2.a_2.a("id",
      "data")

  private val nullableIntAdapter: q_2<Int?> = moshi.b(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * data is decoded as a list of strings and stored in users.
   */
  private val listOfStringAdapter: q_2<List<String>> =
      moshi.b(k0_2.d(List::class.java,
      String::class.java), emptySet(), "users")

  public override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.WatchUsers)") }

  public override fun fromJson(reader: v_2): TeamWsMessageToReceive.WatchUsers {
    var id: Int? = null
    var users: List<String>? = null
    reader.l0()
    while (reader.k()) {
      when (reader.K(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.S()
          reader.o()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        // An empty array is accepted; only a null for data throws here, and a missing key throws
        // at construction.
        1 -> users = listOfStringAdapter.fromJson(reader)
            ?: throw c_2.m("users", "data", reader)
      }
    }
    reader.R()
    return TeamWsMessageToReceive.WatchUsers(
        id = id,
        users = users ?: throw c_2.g("users", "data", reader)
    )
  }

  public override fun toJson(writer: c0_2, value_: TeamWsMessageToReceive.WatchUsers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.x("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.x("data")
    listOfStringAdapter.toJson(writer, value_.users)
    writer.p()
  }
}
