/*
 * Draws one upload row for a FileProgress. When enabled, the whole row is clickable and hands the
 * item to onSelect. The file name and label stack in a column. A close button appears only when
 * canCancel is true, and it sends the item's uuid to onValueChange. Both click handlers are
 * remembered wrapper objects keyed on the callback and the item.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import designsystem.FormLabel
import app.theme.LocalSpacing
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress

@Composable
fun SharedFilesFormContent(
    item: FileProgress,
    enabled: Boolean,
    onSelect: (FileProgress) -> Unit,
    onValueChange: (String) -> Unit
) {
    // Keyed on onSelect and item, so a new ItemClickLambda is built only when either changes;
    // otherwise recomposition reuses the same instance.
    val onClick = remember(onSelect, item) {
        ItemClickLambda(onSelect, item)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(
                horizontal = LocalSpacing.current.horizontal,
                vertical = LocalSpacing.current.vertical,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // File name above its label, taking the remaining width
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                item.filename,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            FormLabel(item.label)
        }
        // With canCancel false, neither the spacer nor the button is composed, so the row click is
        // the only action left.
        if (item.canCancel) {
            Spacer(modifier = Modifier.width(LocalSpacing.current.horizontal))
            // StringClickLambda passes only item.uuid, not the whole FileProgress, which matches
            // the (String) -> Unit type of onValueChange.
            val onCancel = remember(onValueChange, item) {
                StringClickLambda(onValueChange, item)
            }
            IconButton(onClick = onCancel) {
                // The close icon is given no content description.
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
