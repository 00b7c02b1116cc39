/*
 * Converts Entity to and from a JSON object with Moshi. The constructor gets one delegate adapter
 * per field type from the Moshi instance, and both fromJson and toJson send each field through
 * those delegates. fromJson accepts keys in any order and stores them in nullable locals, then
 * builds Entity and fails if any of the five non-null properties is absent. toJson writes all
 * eleven keys in one fixed order.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Entity>() {
    /**
     * The order of these keys fixes the indices that selectName returns, and the when branches in
     * fromJson depend on them, so a reordered or added key must also change those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slug",
        "name",
        "topEntity",
        "isArchived",
        "userMedicalShareUserToAssistant",
        "userMedicalShareUserToUser",
        "userRights",
        "assistantRights",
        "topEntities",
        "botEntities",
        "roles",
    )

    /**
     * Used for both slug and name; a JSON null comes back as null, and fromJson turns that into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "slug",
    )

    /**
     * Same Java type as stringAdapter; only the Kotlin type differs, so the null it returns is
     * kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "topEntity",
    )

    /**
     * Requests the primitive boolean type; the result is stored in the boxed isArchived local so
     * that absence can still be detected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isArchived",
    )

    /**
     * Shared by all five nullable string-list fields: both medical-share lists, userRights,
     * assistantRights and roles.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "userMedicalShareUserToAssistant",
    )

    private val listOfTopEntityAdapter: JsonAdapter<List<Entity.TopEntity>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Entity.TopEntity::class.java),
        emptySet(),
        "topEntities",
    )

    private val listOfBotEntityAdapter: JsonAdapter<List<Entity.BotEntity>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Entity.BotEntity::class.java),
        emptySet(),
        "botEntities",
    )

    /**
     * The capacity of 28 equals the length of the fixed label built here.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Entity").append(')')
    }

    override fun fromJson(reader: JsonReader): Entity {
        // Each local starts as null so that, after the loop, a missing required key can be told
        // apart from one that was read; for nullable fields an absent key and an explicit null end
        // up the same.
        var slug: String? = null
        var name: String? = null
        var topEntity: String? = null
        var isArchived: Boolean? = null
        var userMedicalShareUserToAssistant: List<String>? = null
        var userMedicalShareUserToUser: List<String>? = null
        var userRights: List<String>? = null
        var assistantRights: List<String>? = null
        var topEntities: List<Entity.TopEntity>? = null
        var botEntities: List<Entity.BotEntity>? = null
        var roles: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field throws at once through unexpectedNull,
                    // while a missing key throws only after the loop through missingProperty.
                    val parsed = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slug", "slug", reader)
                    slug = parsed
                }

                1 -> {
                    val parsed = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    name = parsed
                }

                2 -> topEntity = nullableStringAdapter.fromJson(reader)
                3 -> {
                    val parsed = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isArchived", "isArchived", reader)
                    isArchived = parsed
                }

                4 -> userMedicalShareUserToAssistant =
                    nullableListOfStringAdapter.fromJson(reader)

                5 -> userMedicalShareUserToUser = nullableListOfStringAdapter.fromJson(reader)
                6 -> userRights = nullableListOfStringAdapter.fromJson(reader)
                7 -> assistantRights = nullableListOfStringAdapter.fromJson(reader)
                8 -> {
                    val parsed = listOfTopEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topEntities", "topEntities", reader)
                    topEntities = parsed
                }

                9 -> {
                    val parsed = listOfBotEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("botEntities", "botEntities", reader)
                    botEntities = parsed
                }

                10 -> roles = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"slug":"a","name":"b","isArchived":false,"topEntities":[],"botEntities":[]}, this
        // builds an Entity whose five nullable fields are null.
        return Entity(
            slug = (slug ?: throw Util.missingProperty("slug", "slug", reader)),
            name = (name ?: throw Util.missingProperty("name", "name", reader)),
            topEntity = topEntity,
            isArchived = (isArchived ?: throw Util.missingProperty(
                "isArchived",
                "isArchived",
                reader,
            )),
            userMedicalShareUserToAssistant = userMedicalShareUserToAssistant,
            userMedicalShareUserToUser = userMedicalShareUserToUser,
            userRights = userRights,
            assistantRights = assistantRights,
            topEntities = (topEntities ?: throw Util.missingProperty(
                "topEntities",
                "topEntities",
                reader,
            )),
            botEntities = (botEntities ?: throw Util.missingProperty(
                "botEntities",
                "botEntities",
                reader,
            )),
            roles = roles,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Entity?,
    ): Unit {
        // A null Entity is rejected here; callers that need to write null must use a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // Nullable fields go to the writer as JSON null, and the writer may drop a null name and
        // value unless it is set to serialize nulls.
        writer.name("topEntity")
        nullableStringAdapter.toJson(writer, value_.topEntity)
        writer.name("isArchived")
        booleanAdapter.toJson(writer, value_.isArchived)
        writer.name("userMedicalShareUserToAssistant")
        nullableListOfStringAdapter.toJson(writer, value_.userMedicalShareUserToAssistant)
        writer.name("userMedicalShareUserToUser")
        nullableListOfStringAdapter.toJson(writer, value_.userMedicalShareUserToUser)
        writer.name("userRights")
        nullableListOfStringAdapter.toJson(writer, value_.userRights)
        writer.name("assistantRights")
        nullableListOfStringAdapter.toJson(writer, value_.assistantRights)
        writer.name("topEntities")
        listOfTopEntityAdapter.toJson(writer, value_.topEntities)
        writer.name("botEntities")
        listOfBotEntityAdapter.toJson(writer, value_.botEntities)
        writer.name("roles")
        nullableListOfStringAdapter.toJson(writer, value_.roles)
        writer.endObject()
    }
}
