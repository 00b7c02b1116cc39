package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.ColumnScope

import androidx.compose.runtime.Composer

import fr.syvator.app.domain.entities.IFullChan

import androidx.compose.material3.SurfaceKt

/**
 * Wraps ChanJoinScreenContent inside androidx.compose.material3.Surface. cardScope is not read.
 */
class ChanJoinCardContent(
    val padding: Float,
    val uiState: ChanJoinViewModel.UiState,
    val onJoin: (IFullChan) -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    override operator fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            androidx.compose.material3.Surface(
                null, null, 0L, 0L, 0.0f, 0.0f, null,
                androidx.compose.runtime.internal.rememberComposableLambda(-1036441011, ChanJoinScreenContent(padding, uiState, onJoin), composer),
                composer, 12582912, 127,
            )
        }
    }
}
