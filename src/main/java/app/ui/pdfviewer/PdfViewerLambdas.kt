/*
 * Shared composable slots for the PDF viewer's close, download and share icons, each drawn without
 * a content description.
 */
package app.ui.pdfviewer

import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object PdfViewerLambdas {
    val iconContent: @Composable () -> Unit = {
        Icon(
            androidx.compose.material.icons.Icons.Outlined.Close,
            contentDescription = null
        )
    }

    /**
     * Shows the Download icon, not a progress indicator.
     */
    val spinnerContent: @Composable () -> Unit = {
        Icon(
            androidx.compose.material.icons.Icons.Outlined.Download,
            contentDescription = null
        )
    }

    /**
     * Shows the Share icon rather than text.
     */
    val textContent: @Composable () -> Unit = {
        Icon(
            androidx.compose.material.icons.Icons.Outlined.Share,
            contentDescription = null
        )
    }
}
