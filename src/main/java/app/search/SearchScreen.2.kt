package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Constraint layout holding the "OU" separator.
 */
class SearchScreen(val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        ConstraintLayout(modifier) {
            // Needs the ConstraintLayoutScope receiver, available only inside this block.
            SearchEffectContent()
        }
    }
}
