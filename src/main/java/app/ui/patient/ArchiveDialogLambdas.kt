package app.ui.patient

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Holds the archive dialog's confirm, cancel, title and body slots. Each is built once and reused
 * by every dialog.
 */
object ArchiveDialogLambdas {

    /**
     * The confirm and cancel slots receive a scope argument.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.patient_details_archive_document_dialog_confirm_button))
    }

    /**
     * Cancel uses the shared R.string.cancel, not a dialog-specific string. Editing that string
     * changes other screens too.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    /**
     * The title and text slots take no scope argument.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.patient_details_archive_document_dialog_title))
    }

    /**
     * The body text is a single string resource with no arguments, so the document name is not
     * shown.
     */
    val textLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.patient_details_archive_document_dialog_text))
    }
}
