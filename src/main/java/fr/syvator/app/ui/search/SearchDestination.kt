/*
 * Defines the parcelable places a search can lead to: a team's user home, a team's channel home,
 * or a chat message named by its store key. Parcelize lets each variant travel inside an Intent or
 * Bundle.
 */
package fr.syvator.app.ui.search

import android.os.Parcelable
import fr.syvator.app.store.MessageStoreKey
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SearchDestination : Parcelable {
    @Parcelize
    data class ToUserHome(
        val team: String,
    ) : SearchDestination()

    @Parcelize
    data class ToChatMessage(
        val key: MessageStoreKey,
    ) : SearchDestination()

    @Parcelize
    data class ToChanHome(
        val team: String,
    ) : SearchDestination()

    companion object {
        /** The search's result for a picked message: its chat, as [ToChatMessage]. */
        fun Result(key: MessageStoreKey): SearchDestination = ToChatMessage(key)
    }
}
