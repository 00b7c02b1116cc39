/*
 * Draws a top app bar whose title is the label. Its navigation icon is ActionButtonLambda case 0,
 * a close icon button that calls onClick.
 */
package app.ui.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

// Top app bar with a title and an action button
internal class TopAppBarContent(
    private val onClick: () -> Unit,
    private val label: String,
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        TopAppBar(
            title = { Text(label) },
            navigationIcon = ActionButtonLambda(0, onClick),
        )
    }
}
