package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.ScrollState

/**
 * Stores the offset from [offsetState], rounded to pixels, in [listState].
 */
@Composable
fun PrescriptionScrollEffect(
    listState: ScrollState,
    density: Density,
    offsetState: PaddingValues,
) {
    // Keyed on Unit, so it runs once, and later offset changes are not applied.
    LaunchedEffect(Unit) {
        listState.scrollTo(
            with(density) { offsetState.calculateTopPadding().roundToPx() },
        )
    }
}
