/*
 * Signals a form refresh by emitting Success into the state's events.
 */
package app.prescription.filter

class FormRefreshEmitter(private val state: ExchangeFilterState) {
    suspend fun emit() {
        state.events.emit(ExchangeFilterState.FormCallback.Success)
    }
}
