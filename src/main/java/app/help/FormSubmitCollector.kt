package app.help

import kotlinx.coroutines.flow.FlowCollector

// FlowCollector that calls onFormValid for each form submission event
internal class FormSubmitCollector(
    private val onFormValid: () -> Unit
) : FlowCollector<Unit> {
    /**
     * The value carries no data, so only the arrival of an event matters.
     */
    override suspend fun emit(value: Unit) {
        onFormValid()
    }
}
