/*
 * Reads and writes User messages as JSON objects holding an optional int id and a required User
 * under data, which maps to the user property. Both directions use adapters obtained from the
 * Moshi instance passed to the constructor.
 */
package fr.syvator.app.domain.websocket

import fr.syvator.app.domain.entities.User
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

public class TeamWsMessageToReceive_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamWsMessageToReceive.User>() {
  /**
   * Prepared once so that selectName can match key bytes without building a string for each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  public override fun toString(): String =
      buildString(49) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.User)") }

  public override fun fromJson(reader: JsonReader): TeamWsMessageToReceive.User {
    var id: Int? = null
    var user: User? = null
    // beginObject throws if the value is not an object, so an array or a primitive fails before
    // any key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> user = userAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("user", "data", reader)
      }
    }
    reader.endObject()
    return TeamWsMessageToReceive.User(
        id = id,
        user = user ?: throw Util.missingProperty("user", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamWsMessageToReceive.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // id is written even when null, through the nullable boxed int adapter.
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("data")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
