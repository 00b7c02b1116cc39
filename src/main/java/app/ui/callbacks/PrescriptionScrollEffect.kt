package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableIntState

/**
 * Stores the offset from [offsetState], rounded to pixels, in [listState].
 */
@Composable
fun PrescriptionScrollEffect(
    listState: MutableIntState,
    density: Density,
    offsetState: PaddingValues,
) {
    // Keyed on Unit, so it runs once, and later offset changes are not applied.
    LaunchedEffect(Unit) {
        listState.f(
            with(density) { offsetState.b().roundToPx() },
        )
    }
}
