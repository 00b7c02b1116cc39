/*
 * The add screen's one-off events: go to a patient by slug, cancel, or show the picture modal.
 */
package fr.syvator.app.ui.chat.module.minedex

sealed interface MineDexAddEvent {
    data class NavigateToPatient(val slug: String) : MineDexAddEvent
    data object OnCancel : MineDexAddEvent
    data object ShowPictureModal : MineDexAddEvent
}
