/*
 * Reads and writes PrescriptionHomeFilters as one flat JSON object with ten fixed keys, using one
 * Moshi sub-adapter per value type. fromJson accepts the keys in any order. It stores each value
 * in a local and clears that key's bit in a mask. Once the object ends, the mask decides between
 * calling the primary constructor directly and calling Kotlin's synthetic defaults constructor,
 * which is looked up once by reflection and cached. The index of each key in options must match
 * its when branch and its mask bit.
 */
package fr.syvator.app.domain.entities.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter de sérialisation/désérialisation JSON pour [PrescriptionHomeFilters].
 *
 * Générée automatiquement par Moshi.
 */
class PrescriptionHomeFiltersJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<PrescriptionHomeFilters>() {

    /**
     * Définition des clés JSON attendues et leur ordre dans la structure.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lastUpdate", "patientNames", "metas.prescriberName", "names", "doctor", "templates", "hasDraft", "hasSigned", "doctorSign", "lastDownload",
    )

    /**
     * Adaptateurs Moshi pour chaque propriété JSON.
     */
    private val nullableLastUpdateAdapter: JsonAdapter<PrescriptionHomeFilters.LastUpdate?> = moshi.adapter(
        PrescriptionHomeFilters.LastUpdate::class.java, emptySet(), "lastUpdate",
    )

    /**
     * Shared by patientNames, prescriberName and names; the third argument only names the property
     * in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "patientNames",
    )

    /**
     * Shared by doctor and templates; the parameterized List<String> type makes each element read
     * and write as a string.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "doctor",
    )

    /**
     * Uses the boxed Boolean class, so JSON null is accepted as null; shared by hasDraft and
     * hasSigned.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "hasDraft",
    )

    /**
     * This adapter and the next one have non-null types, so fromJson rejects an explicit JSON null
     * for their keys.
     */
    private val doctorSignAdapter: JsonAdapter<PrescriptionHomeFilters.DoctorSign> = moshi.adapter(
        PrescriptionHomeFilters.DoctorSign::class.java, emptySet(), "doctorSign",
    )

    private val lastDownloadAdapter: JsonAdapter<PrescriptionHomeFilters.LastDownload> = moshi.adapter(
        PrescriptionHomeFilters.LastDownload::class.java, emptySet(), "lastDownload",
    )

    /**
     * Constructeur mis en cache après la première recherche par réflexion.
     */
    @Volatile
    private var constructorRef: Constructor<PrescriptionHomeFilters>? = null

    // ----------------------------- Désérialisation -----------------------------

    /**
     * Convertit un JSON complet en instance [PrescriptionHomeFilters].
     *
     * Applique les valeurs par défaut si certaines propriétés sont absentes.
     */
    override fun fromJson(reader: JsonReader): PrescriptionHomeFilters {
        // Initialisation des valeurs par défaut
        var lastUpdate: PrescriptionHomeFilters.LastUpdate? = null
        var patientNames: String? = null
        var prescriberName: String? = null
        var names: String? = null
        var doctor: List<String>? = null
        var templates: List<String>? = null
        var hasDraft: Boolean? = null
        var hasSigned: Boolean? = null
        var doctorSign: PrescriptionHomeFilters.DoctorSign? = null
        var lastDownload: PrescriptionHomeFilters.LastDownload? = null

        // Bit i+1 stands for the key at index i of options and is cleared when that key is read.
        // Bit 0 has no key, so it stays set and always requests the default of the first
        // constructor parameter. Example: reading only hasDraft (index 6) clears just 0x80.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted name; a repeated
            // key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    lastUpdate = nullableLastUpdateAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                1 -> {
                    patientNames = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                2 -> {
                    // metas.prescriberName is matched as one literal key, not as a nested path.
                    prescriberName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                3 -> {
                    names = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                4 -> {
                    doctor = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }

                5 -> {
                    templates = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }

                6 -> {
                    hasDraft = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }

                7 -> {
                    hasSigned = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }

                8 -> {
                    doctorSign = doctorSignAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                    // An explicit null fails at once with the reader's path; an absent key instead
                    // leaves bit 9 set and falls back to the default.
                    if (doctorSign == null) {
                        throw Util.unexpectedNull("doctorSign", "doctorSign", reader)
                    }
                }

                9 -> {
                    lastDownload = lastDownloadAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                    if (lastDownload == null) {
                        throw Util.unexpectedNull("lastDownload", "lastDownload", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Toutes les propriétés ont été lues : seul team garde sa valeur par défaut
        if (mask == (0x000007fe.inv())) {
            // Fast path when all ten keys were read: the mask equals ~0x7fe, with only bit 0 and
            // the unused high bits set. The !! cannot throw, because branches 8 and 9 already
            // reject null.
            @Suppress("UNCHECKED_CAST")
            return PrescriptionHomeFilters(
                lastUpdate = lastUpdate,
                patientNames = patientNames,
                prescriberName = prescriberName,
                names = names,
                doctor = doctor,
                templates = templates,
                hasDraft = hasDraft,
                hasSigned = hasSigned,
                doctorSign = doctorSign!!,
                lastDownload = lastDownload!!,
            )
        }
        // Some key is missing, so the synthetic constructor is needed: eleven values, the int mask
        // and a marker, with the declared default used for each parameter whose bit is set.
        // Concurrent first calls may each look it up and store an equivalent constructor.
        val localConstructor: Constructor<PrescriptionHomeFilters> = constructorRef ?: PrescriptionHomeFilters::class.java.getDeclaredConstructor(
            String::class.java, PrescriptionHomeFilters.LastUpdate::class.java, String::class.java, String::class.java, String::class.java,
            List::class.java, List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            PrescriptionHomeFilters.DoctorSign::class.java, PrescriptionHomeFilters.LastDownload::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Missing keys pass null, but those nulls are ignored because their bits are still set;
        // the leading and trailing nulls are the first parameter and the marker.
        return localConstructor.newInstance(
            null,
            lastUpdate,
            patientNames,
            prescriberName,
            names,
            doctor,
            templates,
            hasDraft,
            hasSigned,
            doctorSign,
            lastDownload,
            mask,
            null,
        )
    }

    // ------------------------------ Sérialisation -----------------------------

    /**
     * Convertit une instance [PrescriptionHomeFilters] en JSON.
     *
     * Chaque propriété est écrite selon son type d'adaptateur.
     */
    override fun toJson(
        writer: JsonWriter,
        value: PrescriptionHomeFilters?,
      ) {
        // A null instance is an error here, not a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the ten keys in options order; a null property keeps its key only when the writer
        // serializes nulls. The first constructor value is never written, so a round trip returns
        // it at its default.
        writer.beginObject()
        writer.name("lastUpdate")
        nullableLastUpdateAdapter.toJson(writer, value.lastUpdate)
        writer.name("patientNames")
        nullableStringAdapter.toJson(writer, value.patientNames)
        writer.name("metas.prescriberName")
        nullableStringAdapter.toJson(writer, value.prescriberName)
        writer.name("names")
        nullableStringAdapter.toJson(writer, value.names)
        writer.name("doctor")
        nullableListOfStringAdapter.toJson(writer, value.doctor)
        writer.name("templates")
        nullableListOfStringAdapter.toJson(writer, value.templates)
        writer.name("hasDraft")
        nullableBooleanAdapter.toJson(writer, value.hasDraft)
        writer.name("hasSigned")
        nullableBooleanAdapter.toJson(writer, value.hasSigned)
        writer.name("doctorSign")
        doctorSignAdapter.toJson(writer, value.doctorSign)
        writer.name("lastDownload")
        lastDownloadAdapter.toJson(writer, value.lastDownload)
        writer.endObject()
    }

    /**
     * Représentation lisible pour debug.
     */
    override fun toString(): String = buildString(45) {
        // 45 is only the builder's starting capacity.
        append("GeneratedJsonAdapter(").append("PrescriptionHomeFilters").append(')')
    }
}
