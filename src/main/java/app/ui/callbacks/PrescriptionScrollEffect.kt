package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.Density
import image.decode.p1_2
import app.util2.n1_2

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
        listState.f(
            with(density) { offsetState.b().roundToPx() },
        )
    }
}
