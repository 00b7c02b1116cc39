package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import fr.syvator.app.store.TeamStoreKey

/**
 * One-shot effects emitted by [SharedFilesViewModel].
 */
sealed class SharedFilesEffect {
    /** Opens the creation form of [team] with the shared [files]. */
    data class OpenCreationForm(val team: String, val files: List<Uri>) : SharedFilesEffect()

    /** Opens the details of [key] with the shared [files]. */
    data class OpenDetails(val key: TeamStoreKey, val files: List<Uri>) : SharedFilesEffect()
}
