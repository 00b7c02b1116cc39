package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass

/** The unread state of a conversation with one user. */
@JsonClass(generateAdapter = true)
data class ChatUserUnread(
    override val primary: Int = 0,
    override val secondary: Int = 0,
    override val conversation: String? = null,
) : ChatUnread
