/*
 * Holds a parsed push notification as a parcelable value whose fields are all nullable and default
 * to null, and maps message notifications to a chat destination. The type string picks the kind:
 * the chan and user checks feed isMessageNotification and toRoute, and toRoute then reads the team
 * plus the chan or user id from the nested payload.
 */
package fr.syvator.app.domain.entities

import android.os.Parcelable
import fr.syvator.app.annotation.IsoDate
import fr.syvator.app.navigation.ChatType
import java.util.Date
import app.navigation2.Destination

@kotlinx.parcelize.Parcelize
data class PandaLabNotificationData(
    val type: String? = null,
    val slug: String? = null,
    val payload: Payload? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val body: String? = null,
    val avatarUrl: String? = null,
    val previewUrl: String? = null,
    val imageToken: String? = null,
    @IsoDate
    val date: Date? = null,
    val markAsRead: Boolean? = null,
) : Parcelable {
    @kotlinx.parcelize.Parcelize
    data class Payload(
        val team: String? = null,
        val teamName: String? = null,
        val chan: String? = null,
        val chanName: String? = null,
        val user: String? = null,
        val userName: String? = null,
        val deletedMessage: Boolean? = null,
    ) : Parcelable

    val isChanMessageNotification get() = type == "messaging/chan"
    val isUserMessageNotification get() = type == "messaging/user"
    val isMessageNotification get() = isChanMessageNotification || isUserMessageNotification

    /**
     * Returns a chat route only when the type matches and both ids are present; for example, type
     * "messaging/chan" with team set but chan null skips the user branch and yields null.
     */
    fun toRoute(): Destination? {
        if (isChanMessageNotification) {
            payload?.let {
                val chan = it.chan
                val team = it.team
                if (chan != null && team != null) {
                    return Destination.Chat(team, ChatType.CHAN, chan, null)
                }
            }
        }
        if (isUserMessageNotification) {
            payload?.let {
                val user = it.user
                val team = it.team
                if (user != null && team != null) {
                    return Destination.Chat(team, ChatType.USER, user, null)
                }
            }
        }
        return null
    }

    /**
     * A null payload or a null flag counts as not deleted.
     */
    val isDeletedMessage get() = payload?.deletedMessage == true
}
