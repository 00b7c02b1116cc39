/*
 * Composes the results form of the user search list, passing on every callback it was built with,
 * including user clicks and submit. Unlike the search bar content it sets result to true, and it
 * keeps no remembered state of its own.
 */
package team.ums

import androidx.compose.runtime.Composer
import image.decode.p1_2
import fr.syvator.app.domain.entities.UmsTo

internal class MedicalShareSearchContent(
    private val state: TeamSettingsMedicalShareViewModel.UiState,
    private val listState: p1_2,
    private val onQueryChange: (String) -> Unit,
    private val onUserClick: (UmsTo) -> Unit,
    private val onClear: () -> Unit,
    private val onSubmit: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition under the same condition as the search bar content.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            umsSearchList(
                state = state,
                result = true,
                listState = listState,
                onQueryChange = onQueryChange,
                onUserClick = onUserClick,
                onClear = onClear,
                onSubmit = onSubmit,
                composer = composer,
                changed = 48,
            )
        }
    }
}
