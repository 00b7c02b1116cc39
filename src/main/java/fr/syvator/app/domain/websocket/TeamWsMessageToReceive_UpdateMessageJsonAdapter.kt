package fr.syvator.app.domain.websocket

import fr.syvator.app.domain.entities.Message
import te.c0_2
import te.g0_2
import te.q_2
import te.v_2
import app.json.adapters.c_2

public class TeamWsMessageToReceive_UpdateMessageJsonAdapter(moshi: g0_2) :
    q_2<TeamWsMessageToReceive.UpdateMessage>() {
  /**
   * Position in this list gives the branch number in fromJson: id is 0 and data is 1.
   */
  private val options: v_2.a_2 = v_2.a_2.a("id", "data")

  private val nullableIntAdapter: q_2<Int?> = moshi.b(Int::class.javaObjectType, emptySet(),
      "id")

  private val messageAdapter: q_2<Message> = moshi.b(Message::class.java, emptySet(),
      "message")

  public override fun toString(): String =
      buildString(58) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.UpdateMessage)") }

  public override fun fromJson(reader: v_2): TeamWsMessageToReceive.UpdateMessage {
    var id: Int? = null
    var message: Message? = null
    reader.l0()
    while (reader.k()) {
      when (reader.K(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.S()
          reader.o()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        // data fills message; a null there throws rather than producing an update without a
        // message.
        1 -> message = messageAdapter.fromJson(reader)
            ?: throw c_2.m("message", "data", reader)
      }
    }
    reader.R()
    return TeamWsMessageToReceive.UpdateMessage(
        id = id,
        message = message ?: throw c_2.g("message", "data",
            reader)
    )
  }

  /**
   * Passing null throws instead of writing anything, and the message always goes out under the
   * data key.
   */
  public override fun toJson(writer: c0_2, value_: TeamWsMessageToReceive.UpdateMessage?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.x("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.x("data")
    messageAdapter.toJson(writer, value_.message)
    writer.p()
  }
}
