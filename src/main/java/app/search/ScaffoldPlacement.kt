/*
 * Subcomposes the snackbar, floating action button and content at placement time, measuring all
 * three with the loose constraints. The snackbar and button come first because the content's
 * bottom padding is derived from their heights; the content is then placed at the origin, with the
 * snackbar and button placed after it, over it.
 */
package app.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Placement of [ScaffoldMeasurePolicy]: the content fills the layout, padded by the insets and by
 * what the snackbar and the floating action button take at the bottom; the button sits [spacing]
 * above the bottom inset at [slotPosition], the snackbar centred above it.
 */
class ScaffoldPlacement(
    private val scope: SubcomposeMeasureScope,
    private val snackbar: @Composable () -> Unit,
    private val fab: @Composable () -> Unit,
    private val slotPosition: FabPosition,
    private val width: Int,
    private val spacing: Dp,
    private val insets: WindowInsets,
    private val looseConstraints: Constraints,
    private val content: @Composable (PaddingValues) -> Unit,
    private val height: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) = with(scope) {
        val snackbarPlaceables = subcompose("snackbar", snackbar).map { it.measure(looseConstraints) }
        val snackbarHeight = snackbarPlaceables.maxOfOrNull { it.height } ?: 0
        val snackbarWidth = snackbarPlaceables.maxOfOrNull { it.width } ?: 0

        val fabPlaceables = subcompose("fab", fab).map { it.measure(looseConstraints) }
            .filter { it.width != 0 && it.height != 0 }
        val fabWidth = fabPlaceables.maxOfOrNull { it.width } ?: 0
        val fabHeight = fabPlaceables.maxOfOrNull { it.height } ?: 0
        val spacingPx = spacing.roundToPx()
        val fabLeft = when (slotPosition) {
            FabPosition.Start -> spacingPx
            FabPosition.Center -> (width - fabWidth) / 2
            else -> width - spacingPx - fabWidth
        }
        val bottomInset = insets.getBottom(this)
        // Example: a 56 px button, 16 px spacing and a 24 px bottom inset give 96 px from the
        // bottom; with no button this stays null.
        val fabOffsetFromBottom = if (fabPlaceables.isEmpty()) null else fabHeight + spacingPx + bottomInset
        // The snackbar sits on the button when there is one, else on the bottom inset; a 48 px
        // snackbar over that 96 gives 144.
        val snackbarOffsetFromBottom =
            if (snackbarHeight != 0) snackbarHeight + (fabOffsetFromBottom ?: bottomInset) else 0

        val bodyPlaceables = subcompose("content") {
            // The bottom padding is the largest of the inset and both offsets, so content stays
            // clear of whatever reaches highest.
            val insetsPadding = PaddingValues(
                top = insets.getTop(this@with).toDp(),
                bottom = maxOf(bottomInset, fabOffsetFromBottom ?: 0, snackbarOffsetFromBottom).toDp(),
            )
            content(insetsPadding)
        }.map { it.measure(looseConstraints) }

        with(placementScope) {
            bodyPlaceables.forEach { it.place(0, 0) }
            snackbarPlaceables.forEach {
                it.place((width - snackbarWidth) / 2, height - snackbarOffsetFromBottom)
            }
            if (fabOffsetFromBottom != null) {
                fabPlaceables.forEach { it.place(fabLeft, height - fabOffsetFromBottom) }
            }
        }
    }
}
