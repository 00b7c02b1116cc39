/*
 * Reads and writes an UpdateAccount message as a JSON object whose "id" key holds the optional id
 * and whose "data" key holds the account update. While reading, fromJson records in mask0 whether
 * "id" appeared. If it did, the plain constructor is called. If not, a constructor taking the mask
 * and a marker argument is called reflectively, so the class supplies its own default for id. That
 * constructor is looked up once and cached in constructorRef for later reads.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive.UpdateAccount
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive.UpdateAccount.AccountUpdate
import java.lang.reflect.Constructor

class BalancerWsMessageToReceive_UpdateAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAccount>() {
  private val options: Options = Options.of("id", "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val accountUpdateAdapter: JsonAdapter<AccountUpdate> =
      moshi.adapter(AccountUpdate::class.java, emptySet(), "account")

  /**
   * Volatile makes a constructor cached by one thread visible to others; two threads racing here
   * only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateAccount>? = null

  override fun toString(): String = buildString(62) { append("GeneratedJsonAdapter(").append("BalancerWsMessageToReceive.UpdateAccount").append(')') }

  override fun fromJson(reader: JsonReader): UpdateAccount {
    var id_: Int? = null
    var account_: AccountUpdate? = null
    // A bit still set to 1 marks a parameter that was not seen; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id_ = nullableIntAdapter.fromJson(reader)
          // Clears bit 0, the bit for id, so -1 becomes -2, the value 0xfffffffe.toInt() that the
          // check after endObject expects.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> account_ = accountUpdateAdapter.fromJson(reader)
            ?: throw unexpectedNull("account", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds whenever the "id" key appeared, even as JSON null, so an explicit null is kept
    // and no default is used.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      UpdateAccount(
          id = id_,
          account = account_ ?: throw missingProperty("account", "data", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdateAccount> = this.constructorRef ?:
          UpdateAccount::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          AccountUpdate::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 stays -1 when "id" was absent, which tells the constructor to use the default for
      // id; the trailing null fills the marker slot.
      localConstructor.newInstance(
          id_,
          account_ ?: throw missingProperty("account", "data", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateAccount?) {
    // As with reading, a null message throws rather than being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("data")
    // "id" is always written, including as JSON null when the id is null.
    accountUpdateAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
