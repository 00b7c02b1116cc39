package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import fr.syvator.app.store.TeamStoreKey

/**
 * Effects for the details screen; SetDetailInformation carries the new share's key with the local files still to upload.
 */
sealed class DetailsEffect {
    data object OpenUmsBottomSheet : DetailsEffect()
    data class SetDetailInformation(val key: TeamStoreKey, val files: List<Uri>) : DetailsEffect()
    data object PopFragment : DetailsEffect()
}
