package fr.syvator.app.ui.sharedfiles

import fr.syvator.app.domain.entities.sharedfiles.SharedFilesAttachment
import fr.syvator.app.store.TeamStoreKey

/**
 * Effects for the details screen; SetDetailInformation carries the team key with its attachments.
 */
sealed class DetailsEffect {
    data object OpenUmsBottomSheet : DetailsEffect()
    data class SetDetailInformation(val key: TeamStoreKey, val files: ArrayList<SharedFilesAttachment>) : DetailsEffect()
    data object PopFragment : DetailsEffect()
}
