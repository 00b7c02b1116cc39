/*
 * One-shot actions the view model asks the fragment to carry out: opening a bottom sheet, showing
 * a conference's details, or going back.
 */
package fr.syvator.app.ui.videoconferencing.creation

import fr.syvator.app.store.TeamStoreKey

sealed interface ScreenEffect {
    data class OpenShareTypeBottomSheet(val isTeleconsultation: Boolean) : ScreenEffect
    data object OpenAttachmentBottomSheet : ScreenEffect
    data object OpenUmsBottomSheet : ScreenEffect

    data class NavigateToDetails(val key: TeamStoreKey) : ScreenEffect

    data object PopBackStack : ScreenEffect
}
