/*
 * Trailing clear button for a text field, shown only while the text has non-whitespace content;
 * whitespace-only text counts as blank, so no button appears for it.
 */
package app.team.directory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.forms2.RegisterPrescriberViewModel

@Composable
internal fun NonBlankTextButton(
    viewModel: RegisterPrescriberViewModel,
    nameState: MutableState<String>
) {
    if (nameState.value.isNotBlank()) {
        // Clears both the shown text and the view model's identifier, so the two stay in step.
        IconButton(onClick = {
            nameState.value = ""
            viewModel.onIdentifierChanged("")
        }) {
            Icon(Icons.Default.Clear, contentDescription = null)
        }
    }
}
