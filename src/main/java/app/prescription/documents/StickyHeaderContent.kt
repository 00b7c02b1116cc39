package app.prescription.documents

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Sticky header of the document list: a full-width surface holding the
 * upload button content.
 */
class StickyHeaderContent(
    val launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    val uiState: SelectDocumentsState,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The surface fills the width at fraction 1.0, the upload content inside it.
        Surface(
            Modifier.fillMaxWidth(1.0f),
        ) {
            UploadButtonContent(launcher, uiState)
        }
    }
}
