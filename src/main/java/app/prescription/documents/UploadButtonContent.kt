package app.prescription.documents

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.PlButton

@Composable
fun UploadButtonContent(
    launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    uiState: SelectDocumentsState,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // The click lambda is remembered per launcher, so recompositions pass the same instance.
        PlButton(
            onClick = remember(launcher) { { launcher.launch(arrayOf("*/*")) } },
            enabled = !uiState.loading && !uiState.uploadInProgress,
        ) {
            UploadButtonLabel()
        }
        uiState.uploadResult?.let { UploadProgressContent(it) }
    }
}
