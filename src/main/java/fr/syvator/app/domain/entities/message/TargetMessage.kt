/*
 * Holds a message reference by id and date, with an optional chat type and slug, as a Parcelable
 * with a shared key constant.
 */
package fr.syvator.app.domain.entities.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import fr.syvator.app.navigation.ChatType

import java.time.Instant

@Parcelize
data class TargetMessage(
        val id: String,
        val date: Instant,
        val type: ChatType?,
        val slug: String?,
) : Parcelable {
    companion object {
        const val BundleKey: String = "target_message"
    }
}
