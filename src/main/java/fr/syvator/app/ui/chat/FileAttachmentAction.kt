package fr.syvator.app.ui.chat

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The action under a file attachment: opens the file ([onClick]). */
@Composable
fun FileAttachmentAction(modifier: Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.document_open))
    }
}
