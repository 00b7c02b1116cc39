/*
 * Callable action that writes the captured item's id into the shared selected-id state when
 * invoked.
 */
package fr.syvator.app.ui.patient

import androidx.compose.runtime.MutableState

private class SelectedIdUpdateAction(
    private val selectedId: MutableState<String?>,
    private val item: PatientNewObservationViewModel.ObservationMessageItem,
) : () -> Unit {
    override fun invoke() {
        selectedId.value = item.id
    }
}
