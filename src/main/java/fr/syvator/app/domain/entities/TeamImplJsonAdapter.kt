/*
 * Converts TeamImpl to and from a JSON object with twelve required keys. The String, Boolean, Int
 * and List<String> adapters are fetched from Moshi once, at construction, and reused by every
 * call. fromJson matches each key to an index in options, reads its value into a nullable local,
 * then builds TeamImpl once the object is closed. toJson writes all twelve keys in one fixed
 * order, using the same shared adapters.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.json.adapters.Util

class TeamImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamImpl>() {
  /**
   * The position of each name here is the number its branch matches in fromJson, so reordering or
   * inserting a name means renumbering those branches too. The JSON key "public" is held in the
   * local public_ and the property `public`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "host",
      "public",
      "slug",
      "hasRight",
      "license",
      "services",
      "chanModules",
      "prescriptions",
      "accountSlug",
      "lastname",
      "firstname")

  /**
   * One String adapter serves all six String properties, not just name; the same holds for the
   * Boolean, Int and list adapters below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "public")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "license")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "services")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TeamImpl").append(')')
  }

  /**
   * Every key is required and no value may be null. An explicit JSON null throws unexpectedNull as
   * soon as it is read, while an absent key throws missingProperty only when the object is built.
   * If a key appears twice, the later value overwrites the earlier one. Example:
   * {"name":"A","host":null} fails at host with unexpectedNull, and {"name":"A"} fails on host
   * with missingProperty, because host is the first absent key in constructor order.
   */
  override fun fromJson(reader: JsonReader): TeamImpl {
    var name: String? = null
    var host: String? = null
    var public_: Boolean? = null
    var slug: String? = null
    var hasRight: Boolean? = null
    var license: Int? = null
    var services: List<String>? = null
    var chanModules: List<String>? = null
    var prescriptions: List<String>? = null
    var accountSlug: String? = null
    var lastname: String? = null
    var firstname: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host", reader)
        // The error names the local public_ for the property and "public" for the JSON key.
        2 -> public_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("public_",
            "public", reader)
        3 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        4 -> hasRight = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasRight",
            "hasRight", reader)
        5 -> license = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("license",
            "license", reader)
        6 -> services = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services",
            "services", reader)
        7 -> chanModules = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chanModules",
            "chanModules", reader)
        8 -> prescriptions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prescriptions",
            "prescriptions", reader)
        9 -> accountSlug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountSlug",
            "accountSlug", reader)
        10 -> lastname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastname",
            "lastname", reader)
        11 -> firstname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstname",
            "firstname", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value, nested objects included, must be consumed
          // so the reader is positioned at the next key. Extra keys are therefore ignored and
          // never fail.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required-key checks, so those checks run only after the
    // whole object has been consumed.
    reader.endObject()
    return TeamImpl(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        host = host ?: throw Util.missingProperty("host", "host", reader),
        `public` = public_ ?: throw Util.missingProperty("public_", "public", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        hasRight = hasRight ?: throw Util.missingProperty("hasRight", "hasRight", reader),
        license = license ?: throw Util.missingProperty("license", "license", reader),
        services = services ?: throw Util.missingProperty("services", "services", reader),
        chanModules = chanModules ?: throw Util.missingProperty("chanModules", "chanModules",
            reader),
        prescriptions = prescriptions ?: throw Util.missingProperty("prescriptions",
            "prescriptions", reader),
        accountSlug = accountSlug ?: throw Util.missingProperty("accountSlug", "accountSlug",
            reader),
        lastname = lastname ?: throw Util.missingProperty("lastname", "lastname", reader),
        firstname = firstname ?: throw Util.missingProperty("firstname", "firstname", reader)
    )
  }

  /**
   * Throws on a null team; a nullable field needs this adapter wrapped with nullSafe(). Keys are
   * written in constructor order, and every key is always present.
   */
  override fun toJson(writer: JsonWriter, value_: TeamImpl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("host")
    stringAdapter.toJson(writer, value_.host)
    writer.name("public")
    booleanAdapter.toJson(writer, value_.`public`)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("hasRight")
    booleanAdapter.toJson(writer, value_.hasRight)
    writer.name("license")
    intAdapter.toJson(writer, value_.license)
    writer.name("services")
    listOfStringAdapter.toJson(writer, value_.services)
    writer.name("chanModules")
    listOfStringAdapter.toJson(writer, value_.chanModules)
    writer.name("prescriptions")
    listOfStringAdapter.toJson(writer, value_.prescriptions)
    writer.name("accountSlug")
    stringAdapter.toJson(writer, value_.accountSlug)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastname)
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstname)
    writer.endObject()
  }
}
