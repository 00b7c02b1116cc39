package fr.syvator.app.store

import android.os.Parcelable
import fr.syvator.app.navigation.ChatType
import kotlinx.parcelize.Parcelize

/**
 * Keys the messages of one conversation: team slug, kind of conversation and its slug.
 */
@Parcelize
data class MessageStoreKey(val team: String, val type: ChatType, val slug: String) : Parcelable
