/*
 * Callable action that, when invoked, asks the fragment's observation view model to select the
 * captured item's id.
 */
package fr.syvator.app.ui.patient

private class ObservationItemSelectAction(
    private val fragment: PatientNewObservationFragment,
    private val item: PatientNewObservationViewModel.ObservationMessageItem,
) : () -> Unit {
    override fun invoke() {
        fragment.observationViewModel.select(item.id)
    }
}
