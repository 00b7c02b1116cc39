/*
 * Converts a ChanMemberSearchItem to and from a JSON object with Moshi. Reading stores each of the
 * six known keys in a nullable local and skips any other key. It then builds the item, throwing if
 * a key was missing or held null. Writing always emits all six keys in a fixed order and refuses a
 * null item. The String, Boolean and List<From> delegate adapters are built once in the
 * constructor and shared by both directions.
 */
package fr.syvator.app.domain.entities.chan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.json.adapters.Util

class ChanMemberSearchItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChanMemberSearchItem>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * requires renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chanSlug",
        "slug",
        "moderator",
        "firstname",
        "lastname",
        "froms"
    )

    /**
     * One String adapter serves chanSlug, slug, firstname and lastname; the label passed here is
     * only the first of those names.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "chanSlug")

    /**
     * Requests the primitive boolean class, so moderator maps to a plain Kotlin Boolean.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "moderator")

    private val listOfFromAdapter = moshi.adapter<List<ChanMemberSearchItem.From>>(
        Types.newParameterizedType(List::class.java, ChanMemberSearchItem.From::class.java),
        emptySet(),
        "froms"
    )

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ChanMemberSearchItem)") }

    override fun fromJson(reader: JsonReader): ChanMemberSearchItem {
        var chanSlug: String? = null
        var slug: String? = null
        var moderator: Boolean? = null
        var firstname: String? = null
        var lastname: String? = null
        var froms: List<ChanMemberSearchItem.From>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; an unmatched key
            // yields -1.
            when (reader.selectName(options)) {
                0 -> chanSlug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chanSlug", "chanSlug", reader)
                1 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                2 -> moderator = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("moderator", "moderator", reader)
                3 -> firstname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstname", "firstname", reader)
                4 -> lastname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastname", "lastname", reader)
                5 -> froms = listOfFromAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("froms", "froms", reader)
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The null checks run in declaration order, so an object holding only chanSlug and slug
        // fails on moderator first.
        return ChanMemberSearchItem(
            chanSlug = chanSlug ?: throw Util.missingProperty("chanSlug", "chanSlug", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            moderator = moderator ?: throw Util.missingProperty("moderator", "moderator", reader),
            firstname = firstname ?: throw Util.missingProperty("firstname", "firstname", reader),
            lastname = lastname ?: throw Util.missingProperty("lastname", "lastname", reader),
            froms = froms ?: throw Util.missingProperty("froms", "froms", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChanMemberSearchItem?) {
        // Null is rejected here; callers that need nullable output must use the nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("chanSlug")
        stringAdapter.toJson(writer, value_.chanSlug)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("moderator")
        booleanAdapter.toJson(writer, value_.moderator)
        writer.name("firstname")
        stringAdapter.toJson(writer, value_.firstname)
        writer.name("lastname")
        stringAdapter.toJson(writer, value_.lastname)
        writer.name("froms")
        listOfFromAdapter.toJson(writer, value_.froms)
        writer.endObject()
    }
}
