/*
 * Reads and writes ExchangeFilters as a JSON object with the keys created, doctor, patientName,
 * sender, service and subject; team is never read or written. fromJson records which keys appeared
 * in a bit mask. If all six appear, it calls the plain constructor. Otherwise it reflectively
 * calls the Kotlin default-arguments constructor, so absent fields take their declared defaults.
 * That constructor is looked up once and cached in a volatile field.
 */
package fr.syvator.app.domain.entities.search.request

import fr.syvator.app.domain.entities.search.request.ExchangeFilters.Created
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ExchangeFiltersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExchangeFilters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("created", "doctor", "patientName", "sender",
      "service", "subject")

  private val nullableCreatedAdapter: JsonAdapter<Created?> =
      moshi.adapter(Created::class.java, emptySet(), "created")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "doctor")

  @Volatile
  private var constructorRef: Constructor<ExchangeFilters>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ExchangeFilters").append(')')
  }

  override fun fromJson(reader: JsonReader): ExchangeFilters {
    var created: Created? = null
    var doctor: String? = null
    var patientName: String? = null
    var sender: String? = null
    var service: String? = null
    var subject: String? = null
    // Bit n stands for constructor parameter n, with team as bit 0 and subject as bit 6; a set bit
    // means "use the default". Bit 0 is never cleared, so team always gets its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for any key not in options; both the name and its value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          created = nullableCreatedAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        1 -> {
          doctor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        2 -> {
          patientName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        3 -> {
          sender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        4 -> {
          service = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        5 -> {
          subject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
      }
    }
    reader.endObject()
    // -127 is -1 with bits 1 to 6 cleared (-1 - 126), meaning all six keys were read and only
    // team's bit remains set.
    if (mask0 == -127) {
      return ExchangeFilters(
        created = created,
        doctor = doctor,
        patientName = patientName,
        sender = sender,
        service = service,
        subject = subject
      )
    }
    val localConstructor: Constructor<ExchangeFilters>? = constructorRef
    val constructor: Constructor<ExchangeFilters>
    if (localConstructor == null) {
      // The synthetic constructor takes the seven declared parameters, then the int mask, then a
      // DefaultConstructorMarker.
      constructor = ExchangeFilters::class.java.getDeclaredConstructor(
          String::class.java, Created::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
      this.constructorRef = constructor
    } else {
      constructor = localConstructor
    }
    // null for team is ignored because its mask bit is set, and other absent fields likewise fall
    // back to their defaults.
    val result = constructor.newInstance(
      /* team = */ null,
      /* created = */ created,
      /* doctor = */ doctor,
      /* patientName = */ patientName,
      /* sender = */ sender,
      /* service = */ service,
      /* subject = */ subject,
      mask0,
      null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ExchangeFilters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even for null fields; whether nulls actually appear depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("created")
    nullableCreatedAdapter.toJson(writer, value_.created)
    writer.name("doctor")
    nullableStringAdapter.toJson(writer, value_.doctor)
    writer.name("patientName")
    nullableStringAdapter.toJson(writer, value_.patientName)
    writer.name("sender")
    nullableStringAdapter.toJson(writer, value_.sender)
    writer.name("service")
    nullableStringAdapter.toJson(writer, value_.service)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value_.subject)
    writer.endObject()
  }
}
