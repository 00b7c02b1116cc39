/*
 * Draws one dot per onboarding step as a progress row; it only reads its arguments and hands any
 * click back to the caller.
 */
package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One dot per step: the current one in the primary colour, completed ones in the secondary colour.
 * A click on the row asks the caller to refresh.
 */
@Composable
internal fun StepIndicatorRow(
    modifier: Modifier,
    count: Int,
    current: Int,
    completed: List<Boolean>,
    onClick: () -> Unit,
) {
    // The click area includes the 16dp padding, since clickable comes before padding in the chain.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.CenterHorizontally),
    ) {
        repeat(count) { index ->
            val color = when {
                // Being current wins over being completed, so the page on screen stays primary
                // even when its step is done.
                index == current -> MaterialTheme.colorScheme.primary
                // When completed is shorter than count, the extra dots take the outline colour.
                // For example, with count 4 and two flags, dots 2 and 3 are outline unless one is
                // current.
                completed.getOrElse(index) { false } -> MaterialTheme.colorScheme.secondary
                else -> MaterialTheme.colorScheme.outlineVariant
            }
            Box(Modifier.size(8.dp).background(color, CircleShape))
        }
    }
}
