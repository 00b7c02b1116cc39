/*
 * Converts a PushDoubleAuthRequest websocket message to and from a JSON object whose "id" key
 * holds the optional id and whose "data" key holds the request. fromJson accepts the keys in any
 * order, matching them by index against options and handing each value to a Moshi adapter made
 * once in the constructor. toJson always writes both keys, in a fixed order.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import fr.syvator.app.domain.entities.DoubleAuthRequest
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive.PushDoubleAuthRequest

class BalancerWsMessageToReceive_PushDoubleAuthRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<PushDoubleAuthRequest>() {
  /**
   * Position in this list is the index selectName returns: 0 for "id", 1 for "data", and -1 for
   * any other name.
   */
  private val options: Options = Options.of("id", "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val doubleAuthRequestAdapter: JsonAdapter<DoubleAuthRequest> =
      moshi.adapter(DoubleAuthRequest::class.java, emptySet(), "request")

  override fun toString(): String = buildString(70) { append("GeneratedJsonAdapter(").append("BalancerWsMessageToReceive.PushDoubleAuthRequest").append(')') }

  override fun fromJson(reader: JsonReader): PushDoubleAuthRequest = reader.run {
    var id_: Int? = null
    var request_: DoubleAuthRequest? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> id_ = nullableIntAdapter.fromJson(this)
        // A JSON null under "data" fails here, while a missing "data" key fails only after
        // endObject; both errors name property "request" and key "data".
        1 -> request_ = doubleAuthRequestAdapter.fromJson(this)
          ?: throw unexpectedNull("request", "data", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // Skipping both the name and its value lets an unknown key such as "extra": {...} pass
          // without breaking the read.
          skipValue()
        }
      }
    }
    endObject()
    PushDoubleAuthRequest(
        id = id_,
        request = request_ ?: throw missingProperty("request", "data", this)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushDoubleAuthRequest?): Unit = writer.run {
    // A null message throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("id")
    nullableIntAdapter.toJson(this, value_.id)
    name("data")
    doubleAuthRequestAdapter.toJson(this, value_.request)
    endObject()
  }
}
