/*
 * Details-screen events: a modal closed with a nullable id, or a retry.
 */
package fr.syvator.app.ui.videoconferencing.details

sealed class DetailsEvent {
    data class OnModalClosed(
        val id: String?
    ) : DetailsEvent()

    data object RetryLoadDetails : DetailsEvent()
}
