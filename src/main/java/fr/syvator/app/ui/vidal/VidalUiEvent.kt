package fr.syvator.app.ui.vidal

import app.navigation2.Destination

/**
 * UI events of the Vidal drug screen.
 */
sealed interface VidalUiEvent {
    /**
     * Triggered to retry loading.
     */
    data object RetryLoad : VidalUiEvent

    /**
     * Shares the given route.
     */
    data class Share(
        val route: Destination
    ) : VidalUiEvent
}
