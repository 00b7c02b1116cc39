/*
 * Wraps CardContent in a Material card, wiring onArchive to its first action and onEdit to its
 * second, with showActions passed through unchanged.
 */
package app.ui.form2

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ArchiveEditRow(
    title: String,
    showActions: Boolean,
    modifier: Modifier,
    onArchive: () -> Unit,
    onEdit: () -> Unit,
) {
    Card(modifier = modifier) {
        CardContent(
            title = title,
            showActions = showActions,
            onFirstAction = onArchive,
            onSecondAction = onEdit
        )
    }
}
