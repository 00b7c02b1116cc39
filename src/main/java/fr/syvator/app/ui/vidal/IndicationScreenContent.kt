/*
 * Holds one set of the indication screen's inputs in an object that is called inside composition;
 * since its fields are fixed at construction, new state needs a new instance.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.runtime.Composable
import app.ui.vidal.VidalListState
import app.ui2.PlSnackbarEvent

/** VidalIndicationFragment's screen: [VidalIndicationScreen] with what the fragment collected. */
internal class IndicationScreenContent(
    private val snackbarEvent: PlSnackbarEvent?,
    private val fragment: VidalIndicationFragment,
    private val state: VidalListState,
    private val dispatch: (VidalPagingEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The four values go through unchanged, in the order they were given to the constructor.
        VidalIndicationScreen(snackbarEvent, fragment, state, dispatch)
    }
}
