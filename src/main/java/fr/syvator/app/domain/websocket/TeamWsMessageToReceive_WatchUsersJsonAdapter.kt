/*
 * Parses and writes WatchUsers messages, where the JSON data key carries an array of strings kept
 * in users. Keys are matched in one pass against id and data. Unknown keys are skipped, and the
 * message is built only after endObject.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

public class TeamWsMessageToReceive_WatchUsersJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamWsMessageToReceive.WatchUsers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * The parameterized List<String> type makes Moshi pick a list adapter that reads each element as
   * a string.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "users")

  public override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(TeamWsMessageToReceive.WatchUsers)") }

  public override fun fromJson(reader: JsonReader): TeamWsMessageToReceive.WatchUsers {
    var id: Int? = null
    var users: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        // An empty array is accepted and gives an empty list; only a JSON null or a missing key is
        // rejected.
        1 -> users = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("users", "data", reader)
      }
    }
    reader.endObject()
    // Example: {"id":1,"data":["a","b"]} gives id 1 and users [a, b], while {"id":1} throws here
    // because users is still null.
    return TeamWsMessageToReceive.WatchUsers(
        id = id,
        users = users ?: throw Util.missingProperty("users", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamWsMessageToReceive.WatchUsers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("data")
    listOfStringAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
