package fr.syvator.app.domain.websocket

import fr.syvator.app.domain.entities.User
import te.c0_2
import te.g0_2
import te.q_2
import te.v_2
import app.json.adapters.c_2

public class TeamWsMessageToReceive_UserJsonAdapter(moshi: g0_2) :
    q_2<TeamWsMessageToReceive.User>() {
  /**
   * id and data are matched by their position here, as 0 and 1 in fromJson.
   */
  private val options: v_2.a_2 = v_2.a_2.a("id", "data")

  private val nullableIntAdapter: q_2<Int?> = moshi.b(Int::class.javaObjectType, emptySet(),
      "id")

  private val userAdapter: q_2<User> = moshi.b(User::class.java, emptySet(), "user")

  public override fun toString(): String =
      buildString(49) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.User)") }

  public override fun fromJson(reader: v_2): TeamWsMessageToReceive.User {
    var id: Int? = null
    // user stays null until data is read; reaching the end without it throws on construction.
    var user: User? = null
    reader.l0()
    while (reader.k()) {
      when (reader.K(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.S()
          reader.o()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> user = userAdapter.fromJson(reader)
            ?: throw c_2.m("user", "data", reader)
      }
    }
    reader.R()
    return TeamWsMessageToReceive.User(
        id = id,
        user = user ?: throw c_2.g("user", "data", reader)
    )
  }

  /**
   * A null value throws; wrap the adapter as the message says to allow null.
   */
  public override fun toJson(writer: c0_2, value_: TeamWsMessageToReceive.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.x("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.x("data")
    userAdapter.toJson(writer, value_.user)
    writer.p()
  }
}
