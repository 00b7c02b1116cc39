/*
 * Wraps a raw extra-type string in a value class whose constructor is private, so the companion's
 * predefined instances are the only ones. values lists them in a fixed order, and getStrRes maps
 * each one to its display string resource.
 */
package fr.syvator.app.domain.entities.filter

import fr.syvator.app.R
import kotlin.jvm.JvmInline

@JvmInline
value class ChatMessageSearchFilterExtraType private constructor(val value: String) {

    /**
     * Matching uses value equality with the companion instances; All, and any value not listed,
     * falls to the else branch and gets the "all" label.
     */
    fun getStrRes(): Int = when (this) {
        Link -> R.string.chat_message_search_filter_extra_type_link
        Poll -> R.string.chat_message_search_filter_extra_type_poll
        Drug -> R.string.chat_message_search_filter_extra_type_drug
        Ncbi -> R.string.chat_message_search_filter_extra_type_ncbi
        Document -> R.string.chat_message_search_filter_extra_type_document
        Image -> R.string.chat_message_search_filter_extra_type_image
        Medical -> R.string.chat_message_search_filter_extra_type_medical
        Conference -> R.string.chat_message_search_filter_extra_type_conference
        else -> R.string.chat_message_search_filter_extra_type_all
    }

    companion object {

        val All = ChatMessageSearchFilterExtraType("")
        val Link = ChatMessageSearchFilterExtraType("link")
        val Poll = ChatMessageSearchFilterExtraType("poll")
        val Drug = ChatMessageSearchFilterExtraType("drug")
        val Ncbi = ChatMessageSearchFilterExtraType("ncbi")
        /**
         * This value is comma-joined, so when it is set as a ChatMessageSearchFilter extraType,
         * that filter's Adapter writes it as a JSON array of two types.
         */
        val Document = ChatMessageSearchFilterExtraType("document,attachment")
        val Image = ChatMessageSearchFilterExtraType("image")
        val Medical = ChatMessageSearchFilterExtraType("medical-images")
        val Conference = ChatMessageSearchFilterExtraType("conference")

        /**
         * All comes first, and every entry here has its own branch in getStrRes except All, which
         * uses else.
         */
        val values = listOf<ChatMessageSearchFilterExtraType>(
            All,
            Link,
            Poll,
            Drug,
            Ncbi,
            Document,
            Image,
            Medical,
            Conference,
        )

    }
}
