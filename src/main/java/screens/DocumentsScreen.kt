package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import documents.DocumentsViewModel

/**
 * A patient's documents screen as fr.syvator.app.ui.patient.PatientDetailsContent draws it inside
 * the scaffold's [contentPadding]: the upload's progress on top while there is one, then [content].
 */
@Composable
fun DocumentsScreen(
    viewModel: DocumentsViewModel,
    contentPadding: PaddingValues,
    uploadContent: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(contentPadding)) {
        uploadContent?.invoke()
        content()
    }
}
