/*
 * Card-level entry for the join screen: JoinCard builds this object with its padding, state and
 * callback, then invokes it inside its Card.
 */
package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import fr.syvator.app.domain.entities.IFullChan

/**
 * Wraps ChanJoinScreenContent inside androidx.compose.material3.Surface. cardScope is not read.
 */
class ChanJoinCardContent(
    val padding: Dp,
    val uiState: ChanJoinViewModel.UiState,
    val onJoin: (IFullChan) -> Unit,
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Surface {
            // A new ChanJoinScreenContent is built on each run, and the trailing () calls its
            // composable invoke.
            ChanJoinScreenContent(padding, uiState, onJoin)()
        }
    }
}
