package app.prescription.home

import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import pelbevan.ui.PelbeVanSummaryViewModel
import z0.SnackbarResult

/** Composable content showing a snackbar host wired to a view model's consume callback. */
class ComposeLambda(
    val kind: Int,
    val state: Any,
    val owner: Any,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, flags: Any?): Any? {
        // The two kinds swap roles: kind 0 reads the event from owner's value and uses state as
        // the view model; other kinds take state as the event and owner as the view model.
        when (kind) {
            0 -> {
                val composer = composerArg as c1.k_2
                if ((((flags as Number).toInt() and 3) == 2) && composer.v()) {
                    composer.x()
                } else {
                    val appEvent = (owner as c1.p1_2<*>).value as PlSnackbarEvent?
                    composer.K(-487932579)
                    val viewModel = state as PrescriptionHomeViewModel
                    val changed = composer.k(viewModel)
                    var remembered: Any? = composer.f()
                    // The adapter is rebuilt only when composer.k reports the view model changed
                    // or the stored value is the sentinel c1.k_2.a_2.a; otherwise the stored one
                    // is reused.
                    if (changed || remembered === c1.k_2.a_2.a) {
                        // Kind 0 of the adapter forwards the event and result to
                        // onPlSnackbarEventConsumed.
                        remembered = SnackbarEventAdapter(0, viewModel)
                        composer.D(remembered)
                    }
                    composer.C()
                    @Suppress("UNCHECKED_CAST")
                    val onConsumed = remembered as (PlSnackbarEvent, SnackbarResult) -> Unit
                    PlSnackbarEventHost(
                        null,
                        appEvent,
                        null,
                        onConsumed,
                        composer,
                        0,
                        5,
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as c1.k_2
                if ((((flags as Number).toInt() and 3) == 2) && composer.v()) {
                    composer.x()
                } else {
                    composer.K(-326447099)
                    val viewModel = owner as PelbeVanSummaryViewModel
                    val changed = composer.k(viewModel)
                    var remembered: Any? = composer.f()
                    if (changed || remembered === c1.k_2.a_2.a) {
                        // Kind 1 of the adapter ignores the event and result and clears
                        // snackbarEventFlow.
                        remembered = SnackbarEventAdapter(1, viewModel)
                        composer.D(remembered)
                    }
                    composer.C()
                    @Suppress("UNCHECKED_CAST")
                    val onConsumed = remembered as (PlSnackbarEvent, SnackbarResult) -> Unit
                    PlSnackbarEventHost(
                        null,
                        (state as PlSnackbarEvent?),
                        null,
                        onConsumed,
                        composer,
                        0,
                        5,
                    )
                }
                return Unit
            }
        }
    }
}
