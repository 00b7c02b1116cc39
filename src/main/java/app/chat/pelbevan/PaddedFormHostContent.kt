package app.chat.pelbevan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * The form host inside a frame whose inner padding is the receiver (showSummary's
 * components.Scaffold content).
 */
@Composable
internal fun PaddingValues.FormHostContent(state: State) = FormHostContent(state, this)
