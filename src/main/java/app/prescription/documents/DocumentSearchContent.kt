/*
 * Draws a search field under a label, with a clear button; the typed text is held here and each
 * edit goes to the caller, which runs the search.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The search screen DocumentSearchLambda draws: [label] above a field whose placeholder is [title], each
 * change going to [onSearchTextChange], and a button that clears the field and calls [onCancelClick]. The
 * text is kept per [parentId].
 */
@Composable
fun UploadProgressContent(
    label: String,
    title: String,
    parentId: String?,
    paddingValues: PaddingValues,
    onCancelClick: () -> Unit,
    onSearchTextChange: (String) -> Unit,
) {
    // Keyed by parentId, so a different parent starts from empty text, while the same parent keeps
    // its text when the screen is recreated.
    var text by rememberSaveable(parentId) { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(paddingValues)) {
        Text(label, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        // weight(1f) gives the field all the width the close button leaves, and the button keeps
        // its own size at the end.
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The local text is set first so the field shows the edit, then the caller gets the
            // same untrimmed string.
            OutlinedTextField(
                value = text,
                onValueChange = { text = it; onSearchTextChange(it) },
                modifier = Modifier.weight(1f),
                placeholder = { Text(title) },
                singleLine = true,
            )
            // Clearing does not call onSearchTextChange with an empty string; the caller learns of
            // it only through onCancelClick.
            IconButton(onClick = { text = ""; onCancelClick() }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
