/*
 * Holds three reusable composable slots. Each renders a single Text whose string comes from
 * ComposeUtils.getString with a fixed resource: a conversation FAB label, an archive confirm
 * button and a cancel button.
 */
package app.ui.form4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils
import fr.syvator.app.R
import androidx.compose.material3.Text

object PatientDetailsLambdas {

    val conversationFabLambda: @Composable () -> Unit = {
        Text(
            ComposeUtils
                .getString(R.string.patient_details_generic_fab_conversation_label),
        )
    }


    /**
     * The RowScope receiver lets this and cancelLambda be passed where a button's row content is
     * expected.
     */
    val archiveConfirmLambda: @Composable RowScope.() -> Unit = {
        Text(
            ComposeUtils.getString(R.string.patient_details_archive_document_dialog_confirm_button),
        )
    }

    val cancelLambda: @Composable RowScope.() -> Unit = {
        Text(
            ComposeUtils.getString(R.string.cancel),
        )
    }

}
