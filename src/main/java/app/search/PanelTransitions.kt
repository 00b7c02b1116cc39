package app.search

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import app.prescription.documents.withAlpha

/**
 * Stacks [topContent] and an animated [bottomContent] in a box.
 *
 * The bottom content fades with [visible]; depending on [state] it is also scaled
 * or sized to an animated fraction of the available space.
 *
 * @param visible Drives the bottom content's animations
 * @param modifier Root modifier
 * @param state Selects how the bottom content is animated
 * @param topContent Top content, drawn without animation
 * @param bottomContent Animated bottom content
 */
@Composable
fun AnimatedPanel(
    visible: Boolean,
    modifier: Modifier,
    state: PanelState,
    topContent: @Composable BoxScope.() -> Unit,
    bottomContent: @Composable BoxScope.() -> Unit,
) {
    // Both animate between 0 and 1 with [visible]. topAlpha fades the bottom content in either
    // state, and animatedAlpha is the fill fraction used by SECOND.
    val topAlpha by animateFloatAsState(if (visible) 1f else 0f)
    val animatedAlpha by animateFloatAsState(if (visible) 1f else 0f)
    // The hidden target is 0.85 rather than 0, so in FIRST the content shrinks only to 85% of its
    // size while it fades out.
    val fadeAlpha by animateFloatAsState(if (visible) 1f else 0.85f)
    val contentModifier = when (state) {
        PanelState.FIRST -> Modifier
            .fillMaxSize()
            .withAlpha(topAlpha)
            .scale(fadeAlpha)
        // fillMaxWidth runs first and fixes the width to the full width, so the fraction only
        // changes the height. For example, 0.5 gives half the available height.
        PanelState.SECOND -> Modifier
            .fillMaxWidth()
            .fillMaxSize(animatedAlpha)
            .withAlpha(topAlpha)
    }
    // Later children are drawn over earlier ones, so the bottom content overlays the top content.
    Box(modifier.fillMaxSize()) {
        // Top content, not animated
        Box(Modifier) {
            topContent()
        }

        // Bottom content, animated according to [state]
        Box(contentModifier) {
            bottomContent()
        }
    }
}
