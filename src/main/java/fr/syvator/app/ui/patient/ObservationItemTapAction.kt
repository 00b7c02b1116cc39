/*
 * Callable action that selects the captured observation item's id through the fragment's
 * observation view model when invoked.
 */
package fr.syvator.app.ui.patient

private class ObservationItemTapAction(
    private val fragment: PatientNewObservationFragment,
    private val item: PatientNewObservationViewModel.ObservationMessageItem,
) : () -> Unit {
    override fun invoke() {
        fragment.observationViewModel.select(item.id)
    }
}
