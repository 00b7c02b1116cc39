/*
 * Converts MineDexHomeFilters to and from JSON through doctor, patientLastname, activeQueue and
 * date only, leaving team, chan and certified out. fromJson gathers the fields it meets into
 * locals and marks in a bitmask which ones appeared; the mask then decides between the plain
 * constructor and the default-arguments constructor found by reflection.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class MineDexHomeFiltersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MineDexHomeFilters>() {
  /**
   * The index of a name here is what selectName returns, matching branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("doctor", "patientLastname",
      "activeQueue", "date")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "doctor")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "patientLastname")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "activeQueue")

  private val nullableDateAdapter: JsonAdapter<MineDexHomeFilters.Date?> =
      moshi.adapter(MineDexHomeFilters.Date::class.java, emptySet(), "date")

  @Volatile
  private var constructorRef: Constructor<MineDexHomeFilters>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(MineDexHomeFilters)") }

  override fun fromJson(reader: JsonReader): MineDexHomeFilters {
    var doctor: List<String>? = null
    var patientLastname: String? = null
    var activeQueue: Boolean? = null
    var date: MineDexHomeFilters.Date? = null
    // A set bit means that constructor parameter takes its default; bits follow parameter order:
    // team 0, chan 1, doctor 2, patientLastname 3, activeQueue 4, date 5, certified 6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          doctor = this.nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        1 -> {
          patientLastname = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        2 -> {
          activeQueue = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        3 -> {
          date = this.nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 2 to 5 cleared is -1 - 60 = -61, so all four JSON fields were present and the
    // plain call suffices, with team, chan and certified left to their defaults.
    if (mask0 == -61) {
      return MineDexHomeFilters(doctor = doctor, patientLastname = patientLastname, activeQueue =
          activeQueue, date = date)
    }
    // The synthetic constructor takes every parameter plus the mask and a marker; if only doctor
    // arrived, the mask is -1 - 4 = -5, so every field but doctor takes its default despite the
    // nulls passed in.
    val localConstructorRef = this.constructorRef
        ?: MineDexHomeFilters::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, String::class.java, Boolean::class.javaObjectType,
            MineDexHomeFilters.Date::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    return localConstructorRef.newInstance(null, null, doctor, patientLastname, activeQueue, date,
        null, mask0, null)
  }

  /**
   * Each name is written every time; Moshi drops a name followed by null unless the writer's
   * serializeNulls is on.
   */
  override fun toJson(writer: JsonWriter, value_: MineDexHomeFilters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("doctor")
    this.nullableListOfStringAdapter.toJson(writer, value_.doctor)
    writer.name("patientLastname")
    this.nullableStringAdapter.toJson(writer, value_.patientLastname)
    writer.name("activeQueue")
    this.nullableBooleanAdapter.toJson(writer, value_.activeQueue)
    writer.name("date")
    this.nullableDateAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
