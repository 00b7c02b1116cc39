/*
 * Moshi adapter for IMessage.Extra that reads five flat fields, then parses the option string a
 * second time as Poll or UserChanges JSON, chosen by type. Writing emits only the five flat
 * fields, so poll and userChanges are rebuilt from option on the next read. All delegate adapters
 * are built once from the Moshi passed to the constructor.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage

class ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<IMessage.Extra>() {
    /**
     * Positions here are the indices matched in fromJson: 0 preview, 1 title, 2 description, 3
     * type, 4 option; reordering breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "preview",
        "title",
        "description",
        "type",
        "option"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), null)
    private val typeAdapter: JsonAdapter<IExtra.Type?> = moshi.adapter(IExtra.Type::class.java, emptySet(), null)

    private val pollAdapter: JsonAdapter<IMessage.Extra.Poll?> =
        moshi.adapter(IMessage.Extra.Poll::class.java, emptySet(), null)
    private val userChangesAdapter: JsonAdapter<IMessage.Extra.UserChanges?> =
        moshi.adapter(IMessage.Extra.UserChanges::class.java, emptySet(), null)

    override fun fromJson(reader: JsonReader): IMessage.Extra {
        var preview: String? = null
        var title: String? = null
        var description: String? = null
        var type: IExtra.Type? = null
        var optionStr: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed in options; such a key is skipped with
            // its value, so unknown keys don't fail parsing.
            when (reader.selectName(options)) {
                0 -> preview = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> type = typeAdapter.fromJson(reader)
                4 -> optionStr = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The option string holds nested JSON whose shape depends on the type.
        val option = optionStr
        var poll: IMessage.Extra.Poll? = null
        var userChanges: IMessage.Extra.UserChanges? = null
        // With no option string, or a type other than POLL, USER_ADD or USER_REMOVE (a null type
        // included), both nested values stay null.
        if (option != null) {
            when (type) {
                // fromJson(String) parses the text as its own JSON document, so malformed option
                // content throws out of this method.
                IExtra.Type.POLL -> poll = pollAdapter.fromJson(option)
                IExtra.Type.USER_ADD, IExtra.Type.USER_REMOVE -> userChanges = userChangesAdapter.fromJson(option)
                else -> {}
            }
        }
        // The raw option string is kept next to its parsed form, so toJson can write it back
        // unchanged.
        return IMessage.Extra(
            preview = preview,
            title = title,
            description = description,
            type = type,
            option = optionStr,
            poll = poll,
            userChanges = userChanges
        )
    }

    override fun toJson(writer: JsonWriter, value: IMessage.Extra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // With a writer that does not serialize nulls, a null field's name is dropped along with
        // its value.
        writer.beginObject()
        writer.name("preview")
        stringAdapter.toJson(writer, value.preview)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("option")
        stringAdapter.toJson(writer, value.option)
        writer.endObject()
    }
}
