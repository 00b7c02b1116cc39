/*
 * Converts LightUser objects to and from JSON with Moshi. Reading matches each key against a fixed
 * name list and hands the value to a per-type adapter fetched once from the Moshi instance, while
 * unknown keys are skipped. The required fields are slug, nickname, lastname, firstname and
 * status: an explicit null fails while reading and an absent key fails once the object closes.
 * avatarUrl and isVerified may be null or absent. Writing emits all seven keys in a fixed order
 * and rejects a null LightUser.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LightUserJsonAdapter(moshi: Moshi) : JsonAdapter<LightUser>() {
  /**
   * The index order here must match the branches in fromJson, so "status" is index 5; reordering
   * names would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "nickname", "lastname",
      "firstname", "avatarUrl", "status", "isVerified")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "avatarUrl")

  private val accountTeamStatusAdapter: JsonAdapter<AccountTeamStatus> =
      moshi.adapter(AccountTeamStatus::class.java, emptySet(), "status")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null reads as null instead of failing as
   * a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerified")

  /**
   * A capacity of 31 fits "GeneratedJsonAdapter(LightUser)" exactly: 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LightUser").append(')')
  }

  override fun fromJson(reader: JsonReader): LightUser {
    // Locals start null so that, after the loop, a null still marks a required key that never
    // appeared.
    var slug: String? = null
    var nickname: String? = null
    var lastname: String? = null
    var firstname: String? = null
    var avatarUrl: String? = null
    var status: AccountTeamStatus? = null
    var isVerified: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the next key in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        0 -> {
          // A present but null value throws here; a repeated key overwrites the earlier value.
          slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)
        }
        1 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nickname", "nickname",
              reader)
        }
        2 -> {
          lastname = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastname", "lastname",
              reader)
        }
        3 -> {
          firstname = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstname",
              "firstname", reader)
        }
        4 -> {
          // With no null check, a JSON null and an absent key both leave avatarUrl null.
          avatarUrl = nullableStringAdapter.fromJson(reader)
        }
        5 -> { status =
            accountTeamStatusAdapter.fromJson(reader) ?:
            throw unexpectedNull("status", "status", reader) }
        6 -> isVerified = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so {"slug":"a"} fails on nickname first.
    return LightUser(
        slug = slug ?: throw missingProperty("slug", "slug", reader),
        nickname = nickname ?: throw missingProperty("nickname", "nickname", reader),
        lastname = lastname ?: throw missingProperty("lastname", "lastname", reader),
        firstname = firstname ?: throw missingProperty("firstname", "firstname", reader),
        avatarUrl = avatarUrl,
        status = status ?: throw missingProperty("status", "status", reader),
        isVerified = isVerified
    )
  }

  override fun toJson(writer: JsonWriter, value_: LightUser?) {
    if (value_ == null) {
      // Null input must be handled by the caller, for example by wrapping this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output key order is fixed here, whatever order the input was read in.
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastname)
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstname)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("status")
    accountTeamStatusAdapter.toJson(writer, value_.status)
    writer.name("isVerified")
    nullableBooleanAdapter.toJson(writer, value_.isVerified)
    writer.endObject()
  }
}
