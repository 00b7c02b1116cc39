/*
 * Renders PatientDetailsGeneric with editing allowed and all other callbacks as no-ops, and counts
 * the calls to onArchive. The test clicks the first clickable node twice. The first time it
 * cancels the dialog, and the second time it confirms it. onArchive may run only after the
 * confirm.
 */
package app.ui.form4

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.ui.patient.PatientDetailsState
import fr.syvator.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The generic patient's delete action asks first: only the dialog's confirm archives. */
@RunWith(RobolectricTestRunner::class)
class PatientArchiveDialogTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun archiveWaitsForConfirmation() {
        // Counts onArchive calls; it must stay 0 until the confirm button is pressed, then be
        // exactly 1.
        var archived = 0
        compose.setContent {
            PatientDetailsGeneric(
                viewModel = PatientDetailsState(canEditPatient = true),
                onEvent = {},
                plSnackbarEvent = null,
                onSnackbarEventConsumed = {},
                onShow = {},
                onArchive = { archived++ },
                onAdd = {},
                onStatus = {},
                content = {},
            )
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val confirm = context.getString(R.string.patient_details_archive_document_dialog_confirm_button)

        // The first node with a click action is taken as the delete action, so this depends on the
        // composable's node order.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        assertEquals(0, archived)
        compose.onNodeWithText(context.getString(R.string.cancel)).performClick()
        // Cancel must close the dialog, not just leave it without firing.
        compose.onNodeWithText(confirm).assertDoesNotExist()
        assertEquals(0, archived)

        // The second round reopens the dialog, showing that a cancel does not disable the action.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        compose.onNodeWithText(confirm).performClick()
        assertEquals(1, archived)
    }
}
