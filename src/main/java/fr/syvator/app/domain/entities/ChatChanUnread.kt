package fr.syvator.app.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The unread state of a chan; an archived entry is kept but hidden once read. */
@JsonClass(generateAdapter = true)
data class ChatChanUnread(
    override val primary: Int = 0,
    override val secondary: Int = 0,
    override val conversation: String? = null,
    @Json(name = "archived") val isArchived: Boolean = false,
) : ChatUnread

/** An absent entry counts as nothing unread. */
fun ChatChanUnread?.orEmpty(): ChatChanUnread = this ?: ChatChanUnread()

/** A top chan's unread state with its sub-chan's counts added; the rest is the top chan's. */
fun sumSubChan(left: ChatChanUnread, right: ChatChanUnread): ChatChanUnread =
    left.copy(primary = left.primary + right.primary, secondary = left.secondary + right.secondary)
