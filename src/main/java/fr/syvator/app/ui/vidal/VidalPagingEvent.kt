package fr.syvator.app.ui.vidal

/**
 * UI events related to paginated Vidal results.
 */
sealed class VidalPagingEvent {
    /**
     * Requests the next page of results.
     */
    data object LoadNextPage : VidalPagingEvent()
}
