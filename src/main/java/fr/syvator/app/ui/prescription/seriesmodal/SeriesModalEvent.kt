/*
 * Events for the modal's host: navigate home, or dismiss with an optional slug and a forwarding
 * flag.
 */
package fr.syvator.app.ui.prescription.seriesmodal

sealed class SeriesModalEvent {
    data object NavigateToHome : SeriesModalEvent()
    data class Dismiss(
        val slug: String? = null,
        val forwardDismiss: Boolean
    ) : SeriesModalEvent()
}
