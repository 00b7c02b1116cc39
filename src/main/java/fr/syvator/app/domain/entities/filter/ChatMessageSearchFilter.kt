/*
 * Holds the criteria for searching chat messages, which can be passed through a Parcel and written
 * to JSON. Through the SlFilter overrides, the free-text query lives in the name field:
 * isSameQuery compares against it and customCopy replaces it. The nested Adapter only writes JSON.
 * It emits every property under its dotted or plain key and turns a comma-separated extra type
 * into an array.
 */
package fr.syvator.app.domain.entities.filter

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.syvator.app.annotation.IsoOffsetInstant
import fr.syvator.app.domain.entities.search.SearchMessageType
import fr.syvator.app.domain.entities.search.request.SlFilter
import kotlinx.parcelize.Parcelize
import java.time.Instant

@Parcelize
data class ChatMessageSearchFilter(
    @Json(name = "attachment.filename")
    val attachmentFilename: String? = null,
    val date: DateFilter? = null,
    @Json(name = "extra.type")
    val extraType: String? = null,
    val messageType: SearchMessageType,
    val name: String? = null,
) : SlFilter<ChatMessageSearchFilter>() {

    /**
     * Optional date bounds, either of which may be null; each end carries the IsoOffsetInstant
     * qualifier for its JSON form.
     */
    @Parcelize
    data class DateFilter(
        @IsoOffsetInstant
        val from: Instant? = null,
        @IsoOffsetInstant
        val to: Instant? = null,
    ) : Parcelable

    /**
     * messageType is required and not checked here, so a filter that differs only in message type
     * still counts as default.
     */
    override val isDefault: Boolean get() {
        return attachmentFilename == null && date == null && extraType == null && name == null
    }

    override fun isSameQuery(query: String?): Boolean {
        return name == query
    }

    /**
     * Only name changes, so isSameQuery with the same query then returns true.
     */
    override fun customCopy(query: String?): ChatMessageSearchFilter {
        return copy(name = query)
    }

    class Adapter(moshi: Moshi) : JsonAdapter<ChatMessageSearchFilter>() {
        private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "attachmentFilename")
        private val nullableDateFilterAdapter: JsonAdapter<DateFilter?> =
            moshi.adapter(DateFilter::class.java, emptySet(), "date")
        private val searchMessageTypeAdapter: JsonAdapter<SearchMessageType> =
            moshi.adapter(SearchMessageType::class.java, emptySet(), "messageType")
        private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "extra.type")

        // Only serialization is supported.
        override fun fromJson(reader: JsonReader): ChatMessageSearchFilter? {
            return null
        }

        override fun toJson(writer: JsonWriter, value_: ChatMessageSearchFilter?) {
            // Called directly with null, the adapter fails at once instead of writing a partial
            // object.
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // A comma-separated extra type is written as a JSON array, otherwise as a plain string.
            val collection: List<String> = if (value_.extraType != null && value_.extraType.contains(',')) {
                // For example "document,attachment" becomes ["document", "attachment"]; parts are
                // not trimmed, so "a, b" yields " b" with a leading space.
                value_.extraType.split(",")
            } else {
                emptyList()
            }
            // All five keys are written in a fixed order every time, and null values go to the
            // nullable adapters rather than being skipped here.
            writer.beginObject()
            writer.name("attachment.filename")
            nullableStringAdapter.toJson(writer, value_.attachmentFilename)
            writer.name("date")
            nullableDateFilterAdapter.toJson(writer, value_.date)
            writer.name("extra.type")
            // An empty list means no comma was found, so a single value such as "link", or null,
            // goes through the string adapter unchanged.
            if (collection.isNotEmpty()) {
                listOfStringAdapter.toJson(writer, collection)
            } else {
                nullableStringAdapter.toJson(writer, value_.extraType)
            }
            writer.name("messageType")
            searchMessageTypeAdapter.toJson(writer, value_.messageType)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.endObject()
        }
    }
}
