package app.prescription.documents

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A switch row of the documents list (the first commit's `ButtonLambda` is its restart lambda): the
 * switch shows [enabled], and a tap on the row hands on the other value. Reading unconfirmed: no
 * first-commit source draws it.
 */
@Composable
fun ToggleRow(enabled: Boolean, onClick: (Boolean) -> Unit, modifier: Modifier) {
    Row(
        modifier.fillMaxWidth().toggleable(value = enabled, onValueChange = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Switch(checked = enabled, onCheckedChange = null)
    }
}
