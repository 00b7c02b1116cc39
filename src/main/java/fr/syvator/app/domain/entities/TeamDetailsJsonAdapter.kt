/*
 * Moshi adapter that turns a JSON object into TeamDetails and back. Reading matches each key
 * against the options table and collects values in nullable locals. The object is built only after
 * the whole JSON object is consumed, and it fails if any of the four required keys is absent.
 * Writing emits all six keys in a fixed order.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.adapters.Util.missingProperty
import app.json.adapters.Util.unexpectedNull

class TeamDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamDetails>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "host",
      "public", "slug", "customRegister", "medicalEncyclopediaToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "public")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "customRegister")

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("TeamDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): TeamDetails {
    // Each local starts as null, which later means the key never appeared; for the two optional
    // fields, a missing key and an explicit JSON null both end as null.
    var name: String? = null
    var host: String? = null
    var public: Boolean? = null
    var slug: String? = null
    var customRegister: String? = null
    var medicalEncyclopediaToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed there.
      when (reader.selectName(options)) {
        // Required fields throw as soon as an explicit JSON null is read, without waiting for the
        // end of the object.
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("name", "name", reader)
        1 -> host = stringAdapter.fromJson(reader) ?: throw unexpectedNull("host", "host",
            reader)
        2 -> public = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("public_",
            "public", reader)
        3 -> slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug",
            reader)
        4 -> customRegister = nullableStringAdapter.fromJson(reader)
        5 -> medicalEncyclopediaToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before validation, so missing-property errors are raised only after
    // every key has been read.
    reader.endObject()
    // A required key that never appeared throws here; for example, JSON with name, host and slug
    // but no public fails on public.
    return TeamDetails(
        name = name ?: throw missingProperty("name", "name", reader),
        host = host ?: throw missingProperty("host", "host", reader),
        public = public ?: throw missingProperty("public_", "public", reader),
        slug = slug ?: throw missingProperty("slug", "slug", reader),
        customRegister = customRegister,
        medicalEncyclopediaToken = medicalEncyclopediaToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("host")
    stringAdapter.toJson(writer, value_.host)
    writer.name("public")
    booleanAdapter.toJson(writer, value_.public)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    // The optional fields are always handed to the writer even when null; whether a null is
    // actually emitted depends on the writer's settings.
    writer.name("customRegister")
    nullableStringAdapter.toJson(writer, value_.customRegister)
    writer.name("medicalEncyclopediaToken")
    nullableStringAdapter.toJson(writer, value_.medicalEncyclopediaToken)
    writer.endObject()
  }
}
