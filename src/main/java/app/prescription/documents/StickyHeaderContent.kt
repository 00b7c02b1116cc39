package app.prescription.documents

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import z0.yf_2

/**
 * Sticky header of the document list: a full-width surface holding the
 * upload button content.
 */
class StickyHeaderContent(
    val launcher: ManagedActivityResultLauncher<Array<String>, Uri>,
    val uiState: SelectDocumentsState,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Skip when the inputs did not change and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The surface fills the width at fraction 1.0. The upload content is passed as a
            // composable lambda registered under a fixed key with the current composer.
            yf_2.a(
                androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f),
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                k1.b_2.b(1924224784, UploadButtonContent(launcher, uiState), composer),
                composer,
                12582918,
                126,
            )
        }
        return Unit
    }
}
