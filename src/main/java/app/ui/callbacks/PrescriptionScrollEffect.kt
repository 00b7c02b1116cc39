/*
 * Scrolls once, on first composition, to the top content padding converted to pixels; for example,
 * 16 dp at density 2.5 gives 40 px.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.ScrollState

/**
 * Stores the offset from [contentPadding], rounded to pixels, in [scrollState].
 */
@Composable
fun PrescriptionScrollEffect(
    scrollState: ScrollState,
    density: Density,
    contentPadding: PaddingValues,
) {
    // The Unit key keeps later padding changes from scrolling again.
    LaunchedEffect(Unit) {
        scrollState.scrollTo(
            with(density) { contentPadding.calculateTopPadding().roundToPx() },
        )
    }
}
