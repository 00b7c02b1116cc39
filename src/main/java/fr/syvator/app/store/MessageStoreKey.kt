package fr.syvator.app.store

import android.os.Parcelable
import fr.syvator.app.navigation.ChatType
import kotlinx.parcelize.Parcelize

/**
 * Keys the messages of one conversation: team slug, kind of conversation and its slug.
 */
@Parcelize
data class MessageStoreKey(val team: String, val type: ChatType, val slug: String) : Parcelable {
    /** The team's slug, as the chat screens name it. */
    val teamSlug: String get() = team

    /** The chat's slug, as the chat's add-patient action (`app.ui.attachment.ChatActionHandler`) names a chan's. */
    val chanSlug: String get() = slug

    /** The team's slug, as the chat's absent members watch (`WatchAbsentMembers`) names it. */
    val id: String get() = team

    /** The conversation's key without its kind. */
    fun toTeamStoreKey(): TeamStoreKey = TeamStoreKey(team, slug)

    /** The kind of conversation, as the track loader names it. */
    val chatType: ChatType get() = type

    /** The conversation's slug (the other user's for a user chat), as the track loader names it. */
    val userSlug: String get() = slug
}
