package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.PaddingValues as p1_2
import androidx.compose.foundation.ScrollState as n1_2

/**
 * Stores the offset from [offsetState], rounded to pixels, in [listState].
 */
@Composable
fun PrescriptionScrollEffect(
    listState: n1_2,
    density: Density,
    offsetState: p1_2,
) {
    // Keyed on Unit, so it runs once, and later offset changes are not applied.
    LaunchedEffect(Unit) {
        listState.scrollTo(
            with(density) { offsetState.calculateTopPadding().roundToPx() },
        )
    }
}
