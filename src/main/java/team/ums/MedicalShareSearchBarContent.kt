/*
 * Composes the search bar form of the user search list for the current UI state. Results are
 * turned off, user clicks are not handled, and submit goes to a NoOpAction that is remembered
 * across recompositions.
 */
package team.ums

import androidx.compose.runtime.Composer
import image.decode.p1_2

internal class MedicalShareSearchBarContent(
    private val state: TeamSettingsMedicalShareViewModel.UiState,
    private val listState: p1_2,
    private val onQueryChange: (String) -> Unit,
    private val onClear: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags allow skipping and the composer is skipping, the group keeps its
        // previous output and nothing below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(467266612)
            // The submit action is created on the first composition only and then read back, so
            // every recomposition passes the same instance to the list.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = NoOpAction()
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onSubmit = remembered as () -> Unit
            composer.endReplaceGroup()
            umsSearchList(
                state = state,
                result = false,
                listState = listState,
                onQueryChange = onQueryChange,
                onUserClick = null,
                onClear = onClear,
                onSubmit = onSubmit,
                composer = composer,
                changed = 1597488,
            )
        }
    }
}
