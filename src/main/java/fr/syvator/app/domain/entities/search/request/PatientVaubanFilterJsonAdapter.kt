/*
 * Reads and writes PatientVaubanFilter as a flat JSON object with nine keys. Four of them are
 * dotted names such as "externalConnection.lit", which are matched as literal keys rather than as
 * nested objects. fromJson walks the object once, keeps each known value in a local and clears one
 * mask bit per key it sees. The mask then picks either the plain constructor or a reflective
 * default-argument constructor, which is cached in constructorRef. toJson writes all nine keys in
 * options order through the two shared value adapters.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class PatientVaubanFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PatientVaubanFilter>() {
    /**
     * Key order fixes the index that selectName returns, so it must match the when branches in
     * fromJson (0 = queryName through 8 = searchInactive) and the mask bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "queryName",
            "zip",
            "city",
            "stayNumber",
            "externalConnection.uniteDHebergement",
            "externalConnection.typeDeVenueId",
            "externalConnection.lit",
            "externalConnection.doctor",
            "searchInactive",
        )

    /**
     * A single nullable String adapter serves all eight string keys; the last argument only names
     * the property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "queryName")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null reads as null instead of failing
     * as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "searchInactive")

    @Volatile
    private var constructorRef: Constructor<PatientVaubanFilter>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PatientVaubanFilter")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PatientVaubanFilter {
        var queryName: String? = null
        var zip: String? = null
        var city: String? = null
        var stayNumber: String? = null
        var externalConnectionUniteDHebergement: String? = null
        var externalConnectionTypeDeVenueId: String? = null
        var externalConnectionLit: String? = null
        var externalConnectionDoctor: String? = null
        var searchInactive: Boolean? = null
        // All bits start set, and a set bit means that key was not seen; bits 0 to 8 follow the
        // options order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra payload
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit, so the field ends up null rather
                    // than taking its default.
                    queryName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    stayNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    externalConnectionUniteDHebergement = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    externalConnectionTypeDeVenueId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    externalConnectionLit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    externalConnectionDoctor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    searchInactive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the nine low bits cleared, which means every key was present. For
        // example, an object with only zip and city leaves mask0 = 0xfffffff9, so the reflective
        // path runs instead.
        if (mask0 == 0xfffffe00.toInt()) {
            return PatientVaubanFilter(
                queryName,
                zip,
                city,
                stayNumber,
                externalConnectionUniteDHebergement,
                externalConnectionTypeDeVenueId,
                externalConnectionLit,
                externalConnectionDoctor,
                searchInactive,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<PatientVaubanFilter>? = this.constructorRef
            if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the nine values, then the mask as an
                // int, then a marker. These parameter types must mirror PatientVaubanFilter's
                // constructor or the lookup throws NoSuchMethodException.
                localConstructor =
                    PatientVaubanFilter::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        DEFAULT_CONSTRUCTOR_MARKER,
                    )
                this.constructorRef = localConstructor
            }
            // Each set bit in mask0 makes Kotlin use that parameter's default instead of the
            // passed null; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                queryName,
                zip,
                city,
                stayNumber,
                externalConnectionUniteDHebergement,
                externalConnectionTypeDeVenueId,
                externalConnectionLit,
                externalConnectionDoctor,
                searchInactive,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PatientVaubanFilter?,
    ) {
        // A null filter is rejected here; nullable output needs the nullSafe wrapper that the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call; a null value's key is kept or dropped according to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("queryName")
        nullableStringAdapter.toJson(writer, value_.queryName)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value_.zip)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("stayNumber")
        nullableStringAdapter.toJson(writer, value_.stayNumber)
        writer.name("externalConnection.uniteDHebergement")
        nullableStringAdapter.toJson(writer, value_.externalConnectionUniteDHebergement)
        writer.name("externalConnection.typeDeVenueId")
        nullableStringAdapter.toJson(writer, value_.externalConnectionTypeDeVenueId)
        writer.name("externalConnection.lit")
        nullableStringAdapter.toJson(writer, value_.externalConnectionLit)
        writer.name("externalConnection.doctor")
        nullableStringAdapter.toJson(writer, value_.externalConnectionDoctor)
        writer.name("searchInactive")
        nullableBooleanAdapter.toJson(writer, value_.searchInactive)
        writer.endObject()
    }
}
