package app.prescription3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The fixed contents (labels and icons) of the prescription series modal's and cards' buttons. */
object PrescriptionComposables {
    @Composable
    fun retryButtonSlot() {
        Text(stringResource(R.string.retry))
    }

    @Composable
    fun deleteButtonSlot() {
        Text(stringResource(R.string.prescription_home_delete_draft_dialog_positive_button))
    }

    @Composable
    fun openDocumentButtonSlot() {
        Text(stringResource(R.string.prescription_summary_open_document_button_label))
    }

    @Composable
    fun addToSeriesButtonSlot() {
        Text(stringResource(R.string.prescription_form_handle_series))
    }

    /** The close icon of the modal's header. */
    @Composable
    fun iconSlot() {
        Icon(Icons.Filled.Close, contentDescription = null)
    }

    /** The icon of a series card's show button (opens the series PDF). */
    val showIconContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Visibility, contentDescription = null)
    }
}
