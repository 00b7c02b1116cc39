/*
 * Lists the kinds of message search, each with a raw string equal to its JSON name and a string
 * resource for display.
 */
package fr.syvator.app.domain.entities.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.syvator.app.R

@JsonClass(generateAdapter = false)
enum class SearchMessageType(val raw: String) {
    @Json(name = "pins")
    Pin("pins"),
    @Json(name = "attachments")
    Attachment("attachments"),
    @Json(name = "all")
    All("all");

    val resStr: Int
        get() =
            when (this){
                Pin -> R.string.search_message_type_pin
                Attachment -> R.string.search_message_type_attachment
                All -> R.string.search_message_type_all
            }

    companion object {
        /**
         * An unknown raw value makes first() throw NoSuchElementException, so only pins,
         * attachments or all are accepted.
         */
        fun getByRawValue(raw: String): SearchMessageType =
            entries.first { it.raw == raw }

    }
}
