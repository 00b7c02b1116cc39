package fr.syvator.app.domain.entities.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter de sérialisation/désérialisation JSON pour [PrescriptionModelFilters].
 *
 * Générée automatiquement par Moshi.
 */
class PrescriptionModelFiltersJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<PrescriptionModelFilters>() {

    /**
     * Définition des clés JSON attendues et leur ordre dans la structure.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "tags", "templates")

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
    private var constructorRef: Constructor<PrescriptionModelFilters>? = null

    // ----------------------------- Désérialisation -----------------------------

    /**
     * Convertit un JSON complet en instance [PrescriptionModelFilters].
     *
     * Applique les valeurs par défaut si certaines propriétés sont absentes.
     */
    override fun fromJson(reader: JsonReader): PrescriptionModelFilters {
        // Initialisation des valeurs par défaut
        var name: String? = null
        var tags: List<String>? = null
        var templates: List<String>? = null

        // Bit 0 is team, which is transient and absent from options, so it is never cleared. Bits
        // 1 to 3 mark name, tags and templates as read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                1 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                2 -> {
                    templates = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                -1 -> {
                    // An unknown key is skipped with its nested value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Toutes les propriétés ont été lues : seul team garde sa valeur par défaut
        if (mask == (0x0000000e.inv())) {
            @Suppress("UNCHECKED_CAST")
            return PrescriptionModelFilters(
                name = name,
                tags = tags,
                templates = templates,
            )
        }
        // Example: JSON with only "name" gives mask 0xFFFFFFFD rather than 0xFFFFFFF1, so this
        // synthetic constructor runs and tags and templates take their defaults. Its parameters
        // must follow declaration order, then the Int mask and the marker.
        val localConstructor: Constructor<PrescriptionModelFilters> = constructorRef ?: PrescriptionModelFilters::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The leading null for team is ignored because bit 0 stays set.
        return localConstructor.newInstance(
            null,
            name,
            tags,
            templates,
            mask,
            null,
        )
    }

    // ------------------------------ Sérialisation -----------------------------

    /**
     * Convertit une instance [PrescriptionModelFilters] en JSON.
     *
     * Chaque propriété est écrite selon son type d'adaptateur.
     */
    override fun toJson(
        writer: JsonWriter,
        value: PrescriptionModelFilters?,
      ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // team is never written, so it reverts to its default on a JSON round trip. Null values
        // appear only when the writer serializes nulls.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.name("templates")
        nullableListOfStringAdapter.toJson(writer, value.templates)
        writer.endObject()
    }

    /**
     * Représentation lisible pour debug.
     */
    override fun toString(): String = buildString(46) {
        // 46 = 21 characters for "GeneratedJsonAdapter(" + 24 for the class name + 1 for ")".
        append("GeneratedJsonAdapter(").append("PrescriptionModelFilters").append(')')
    }
}
