/*
 * Parses the condition tree from JSON with Moshi: fromJson dispatches on the next token and calls
 * itself for each array element, so lists nest to any depth. The name options and both delegate
 * adapters are built once per adapter instance and reused on every call.
 */
package fr.syvator.app.domain.entities.form

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatementTypeAdapter(moshi: Moshi) : JsonAdapter<StatementType>() {
    /**
     * selectName returns indexes into this list: 0 for slug, 1 for value, 2 for inverse, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slug", "value", "inverse"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), null)
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), null)

    // An array is a list of statements, an object a single statement, and a string an AND/OR operator.
    override fun fromJson(reader: JsonReader): StatementType? {
        return when (reader.peek()) {
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                val statements = mutableListOf<StatementType>()
                while (reader.hasNext()) {
                    val value = fromJson(reader)
                    // Elements that parse to null, such as an unknown string or a number, are
                    // dropped instead of failing the list, so ["AND","XOR"] gives a list holding
                    // only And.
                    if (value != null) statements.add(value)
                }
                reader.endArray()
                StatementType.StatementList(statements)
            }

            JsonReader.Token.BEGIN_OBJECT -> {
                var slug: String? = null
                var value: String? = null
                var inverse: Boolean? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        // A slug key present with JSON null fails here, which is a different error
                        // from the missing-property one raised after the loop.
                        0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
                        // An absent or JSON-null inverse both leave it null.
                        2 -> inverse = nullableBooleanAdapter.fromJson(reader)
                        -1 -> {
                            // Unknown keys are skipped along with their whole value, so extra
                            // fields don't break parsing.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // Required fields are checked only after the object is closed, so key order
                // doesn't matter.
                StatementType.Statement(
                    slug ?: throw Util.missingProperty("slug", "slug", reader),
                    value ?: throw Util.missingProperty("value", "value", reader),
                    inverse
                )
            }

            // Matching is case-sensitive, so "and" yields null and is dropped by an enclosing
            // list.
            JsonReader.Token.STRING -> when (reader.nextString()) {
                "AND" -> StatementType.And
                "OR" -> StatementType.Or
                else -> null
            }

            else -> {
                // The value must still be consumed, otherwise the reader would stay on this token
                // and the caller's next read would fail.
                reader.skipValue()
                null
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: StatementType?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.endObject()
    }
}
