/*
 * Jumps the pager to its first page without animation, but only when the UiState it was built with
 * has scrollToTop set; otherwise it does nothing.
 */
package fr.syvator.app.ui.chat.details.member

import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState as PagerHolder

internal class ScrollToTopEffect(
    private val uiState: UiState,
    private val scrollState: PagerHolder
):suspend (CoroutineScope) -> Unit{

        override suspend fun invoke(scope: CoroutineScope) {
            if (uiState.scrollToTop) {
                scrollState.scrollToPage(0)
            }
        }

}
