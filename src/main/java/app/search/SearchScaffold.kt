/*
 * Lays out a search screen. Scaffold paints a Surface in the container and content colours, then
 * delegates to SnackbarWithFab. SnackbarWithFab hands the main content, snackbar and floating
 * action button to a SubcomposeLayout driven by ScaffoldMeasurePolicy. The content lambda takes
 * PaddingValues and is given to that policy, while the insets, FAB placement and spacing pass
 * through unchanged.
 */
package app.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Scaffold used by the search screens: a surface holding the main content,
 * a snackbar host and a floating action button.
 */
object SearchScaffold {
    /**
     * Default for fabSpacing.
     */
    private val Padding = 16.dp

    /**
     * contentColor is derived from containerColor, so overriding only the container still gives a
     * matching content colour. Insets default to the system bars.
     */
    @Composable
    fun Scaffold(
        modifier: Modifier = Modifier,
        snackbarContent: @Composable () -> Unit = {},
        fabContent: @Composable () -> Unit = {},
        fabPlacement: FabPosition = FabPosition.End,
        fabSpacing: Dp = Padding,
        containerColor: Color = MaterialTheme.colorScheme.background,
        contentColor: Color = contentColorFor(containerColor),
        insets: WindowInsets = WindowInsets.systemBars,
        mainContent: @Composable (PaddingValues) -> Unit
    ) {
        Surface(
            modifier = modifier,
            color = containerColor,
            contentColor = contentColor
        ) {
            // The argument order differs from the parameter order: mainContent fills the content
            // slot, snackbarContent fills snackbar, and fabContent fills fab.
            SnackbarWithFab(fabPlacement, fabSpacing, mainContent, snackbarContent, fabContent, insets)
        }
    }

    /**
     * Lays out the content, the snackbar and the floating action button in a subcomposed layout.
     */
    @Composable
    fun SnackbarWithFab(
        fabPlacement: FabPosition,
        fabSpacing: Dp,
        content: @Composable (PaddingValues) -> Unit,
        snackbar: @Composable () -> Unit,
        fab: @Composable () -> Unit,
        contentWindowInsets: WindowInsets
    ) {
        // Keyed on every input, so a new measure policy is built whenever any slot lambda, the
        // placement, the spacing or the insets change.
        val measurePolicy = remember(content, fabPlacement, snackbar, contentWindowInsets, fab, fabSpacing) {
            ScaffoldMeasurePolicy(fabSpacing, fabPlacement, contentWindowInsets, snackbar, fab, content)
        }
        // No content lambda is passed here, so everything drawn is subcomposed by the measure
        // policy.
        SubcomposeLayout(measurePolicy = measurePolicy)
    }
}
