/*
 * Runs a tab's content with padding that keeps only the bottom value of the given padding and sets
 * the start, top and end sides to zero.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class ContentPaddingLambda(private val state: DetailTabItem) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(p0: PaddingValues) {
        val content = state.content
        val zero = 0.dp
        content.invoke(
            PaddingValues(zero, zero, zero, p0.calculateBottomPadding())
        )
    }
}
