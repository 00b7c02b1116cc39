/*
 * Describes where shared content is sent: either a chat identified by its store key, or a team's
 * shared files with an optional slug.
 */
package fr.syvator.app.ui.share

import android.os.Parcelable
import fr.syvator.app.store.MessageStoreKey
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ShareTarget : Parcelable {
    @Parcelize
    data class Chat(val key: MessageStoreKey) : ShareTarget()

    @Parcelize
    data class SharedFiles(
        val team: String,
        val slug: String?
    ) : ShareTarget()
}
