/*
 * Tells closed-state listeners that all modals are cleared, then closes them in the UI state.
 */
package app.storage

class ClearModalJob(private val owner: AppModalManager) {

    suspend fun run() {
        owner.closedEvents.emit(ModalClosedEvent.ClearAll)
        owner.appUiState.closeAllModals()
    }
}
