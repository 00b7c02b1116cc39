/*
 * Converts UpdateUser messages, an optional numeric id plus a User under the JSON key data, to and
 * from JSON. fromJson accepts the keys in any order because it loops until hasNext is false and
 * dispatches on the option index.
 */
package fr.syvator.app.domain.websocket

import fr.syvator.app.domain.entities.User
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

public class TeamWsMessageToReceive_UpdateUserJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamWsMessageToReceive.UpdateUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * Resolved once per adapter instance, this delegate handles the whole nested data object.
   */
  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  public override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.UpdateUser)") }

  public override fun fromJson(reader: JsonReader): TeamWsMessageToReceive.UpdateUser {
    var id: Int? = null
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Example: {"data":{...},"id":2} parses the same as the reverse order, and {"data":{...}}
        // gives a null id.
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> user = userAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("user", "data", reader)
      }
    }
    reader.endObject()
    return TeamWsMessageToReceive.UpdateUser(
        id = id,
        user = user ?: throw Util.missingProperty("user", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamWsMessageToReceive.UpdateUser?) {
    // Unlike reading, writing does not accept a null message; callers must pass a value or use
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("data")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
