package app.ui.pdfviewer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Object vals are built once, so every caller reuses the same lambda instance across
 * recompositions.
 */
object PdfViewerLambdas {
    val iconContent: @Composable () -> Unit = {
        Icon(
            w0.j_2.a(),
            contentDescription = null
        )
    }

    val spinnerContent: @Composable () -> Unit = {
        Icon(
            w0.l_2.a(),
            contentDescription = null
        )
    }

    val textContent: @Composable () -> Unit = {
        Icon(
            w0.b0_2.a(),
            contentDescription = null
        )
    }
}
