package fr.syvator.app.domain.entities.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter de sérialisation/désérialisation JSON pour [PrescriptionPackFilters].
 *
 * Générée automatiquement par Moshi.
 */
class PrescriptionPackFiltersJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<PrescriptionPackFilters>() {

    /**
     * Définition des clés JSON attendues et leur ordre dans la structure.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "tags")

    /**
     * Adaptateurs Moshi nullable pour chaque propriété JSON.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name",
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags",
    )

    /**
     * Constructeur mis en cache après la première recherche par réflexion.
     */
    @Volatile
    private var constructorRef: Constructor<PrescriptionPackFilters>? = null

    // ----------------------------- Désérialisation -----------------------------

    /**
     * Convertit un JSON complet en instance [PrescriptionPackFilters].
     *
     * Applique les valeurs par défaut si certaines propriétés sont absentes.
     */
    override fun fromJson(reader: JsonReader): PrescriptionPackFilters {
        // Initialisation des valeurs par défaut
        var name: String? = null
        var tags: List<String>? = null

        // Bit 0 is team, which never appears in options and stays set. Bits 1 and 2 mark name and
        // tags as read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                1 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // An unknown key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Toutes les propriétés ont été lues : seul team garde sa valeur par défaut
        if (mask == (0x00000006.inv())) {
            @Suppress("UNCHECKED_CAST")
            return PrescriptionPackFilters(
                name = name,
                tags = tags,
            )
        }
        // Example: JSON with only "tags" gives mask 0xFFFFFFFB rather than 0xFFFFFFF9, so the
        // synthetic constructor runs with name defaulted. Its parameters must follow declaration
        // order, then the Int mask and the marker.
        val localConstructor: Constructor<PrescriptionPackFilters> = constructorRef ?: PrescriptionPackFilters::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The leading null for team is ignored because bit 0 stays set.
        return localConstructor.newInstance(
            null,
            name,
            tags,
            mask,
            null,
        )
    }

    // ------------------------------ Sérialisation -----------------------------

    /**
     * Convertit une instance [PrescriptionPackFilters] en JSON.
     *
     * Chaque propriété est écrite selon son type d'adaptateur.
     */
    override fun toJson(
        writer: JsonWriter,
        value: PrescriptionPackFilters?,
      ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // team is never written and is lost on a JSON round trip. Null values appear only when the
        // writer serializes nulls.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    /**
     * Représentation lisible pour debug.
     */
    override fun toString(): String = buildString(45) {
        // 45 = 21 characters for "GeneratedJsonAdapter(" + 23 for the class name + 1 for ")".
        append("GeneratedJsonAdapter(").append("PrescriptionPackFilters").append(')')
    }
}
