/*
 * Lays out the prescription screen's bottom area: a column stacking two sub layouts, each driven
 * by an alpha state and a fixed offset, plus a filler box drawn at the bottom. The upper sub
 * layout shows the bar chosen by the enabled flag and the lower one the series navigator, both
 * built from the same state and actions.
 */
package app.ui.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.zIndex

internal class PrescriptionScreenContent(
    private val topAlpha: State<Float>,
    private val topOffset: Float,
    private val bottomAlpha: State<Float>,
    private val bottomOffset: Float,
    private val state: PrescriptionBottomBarState,
    private val params: PrescriptionActions,
    private val actions: PrescriptionActions2,
) {
    @Composable
    operator fun invoke() {
            // Plain Modifier is the start of each chain; the filler box gets zIndex 1 so it draws
            // above the column at zIndex 0, and as an empty box padded by the navigation bar
            // insets it takes their size, so it is as tall as the navigation bar.
            val modifier = Modifier
            // Outer box node
            Box(modifier, Alignment.TopStart) {

            // Column holding both bottom bar sub layouts, padded by the window insets
            Column(
                modifier.zIndex(0.0f).padding(WindowInsets.navigationBars.asPaddingValues()),
                Arrangement.Top,
                Alignment.Start,
            ) {
            // Reading the State value here subscribes this composable, so each alpha change
            // recomposes it.
            val currentValue = topAlpha.value
            PrescriptionBottomBarSubLayout(
                modifier = null,
                enabled = currentValue,
                visible = topOffset,
                content = { PrescriptionBottomBarLambda(state, params, actions)() },
            )
            // Read separately, so the lower sub layout follows its own alpha.
            val currentValue2 = bottomAlpha.value
            PrescriptionBottomBarSubLayout(
                modifier = null,
                enabled = currentValue2,
                visible = bottomOffset,
                content = { BottomBarSublayout(state, actions)() },
            )
            }

            // Background filler aligned to the bottom, sized by the window insets
            Box(
                modifier.zIndex(1.0f).fillMaxWidth(1.0f)
                    .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
                    .align(Alignment.BottomCenter)
                    .padding(WindowInsets.navigationBars.asPaddingValues())
            )
            }
    }
}
