package app.ui.form4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.patient.ChanSelectionSheet
import app.ui.patient.PatientDetailsState
import app.ui.patient.PatientDetailsTab
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.braterel.patientFullName
import fr.syvator.app.ui.patient.PatientCommand

/**
 * A generic patient's details screen (fr.syvator.app.ui.patient.PatientDetailsContent draws it for
 * PatientType.Generic): the details [content]; an archive action when the patient may be edited
 * ([onArchive], once [showArchiveDialog] is confirmed); an add-document action when the team keeps documents and the user may add one
 * ([onStatus]), or the upload's bar while one runs; the conversations found under the patient's
 * name, in the chan selection sheet that the conversation button opens when the user may create one
 * (app.ui.patient.ChanSelectionSheet: [onShow] opens one by slug, its refresh sends
 * ReloadConversationList through [onEvent], its create button runs [onAdd]); and the snackbar of
 * [plSnackbarEvent], after which [onSnackbarEventConsumed] gets whether its action was used.
 */
@Composable
fun PatientDetailsGeneric(
    viewModel: PatientDetailsState,
    onEvent: (PatientCommand) -> Unit,
    plSnackbarEvent: PlSnackbarEvent?,
    onSnackbarEventConsumed: (Boolean) -> Unit,
    onShow: (String) -> Unit,
    onArchive: () -> Unit,
    onAdd: () -> Unit,
    onStatus: () -> Unit,
    content: @Composable () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    var archiveAsked by remember { mutableStateOf(false) }
    var chansShown by remember { mutableStateOf(false) }
    if (chansShown) {
        ChanSelectionSheet(
            state = viewModel,
            onDismissRequest = { chansShown = false },
            reload = { onEvent(PatientCommand.ReloadConversationList) },
            onChanSelected = { chansShown = false; onShow(it) },
            createFenneTix = { chansShown = false; onAdd() },
        )
    }
    showArchiveDialog(
        archiveAsked,
        stringResource(R.string.patient_details_archive_patient_dialog_title, viewModel.patient?.patientFullName().orEmpty()),
        { archiveAsked = false; onArchive() },
        { archiveAsked = false },
    )
    LaunchedEffect(plSnackbarEvent) {
        if (plSnackbarEvent != null) {
            val result = snackbarHostState.showSnackbar(plSnackbarEvent)
            onSnackbarEventConsumed(result == SnackbarResult.ActionPerformed)
        }
    }
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            if (viewModel.canCreateChan) {
                ExtendedFloatingActionButton(onClick = { chansShown = true }) { PatientDetailsLambdas.conversationFabLambda() }
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                if (PatientDetailsTab.Document in viewModel.tabs && viewModel.canAddDocument && !viewModel.uploadInProgress) {
                    IconButton(onClick = onStatus) { Icon(Icons.Filled.Add, contentDescription = null) }
                }
                if (viewModel.canEditPatient) {
                    IconButton(onClick = { archiveAsked = true }) { Icon(Icons.Filled.Delete, contentDescription = null) }
                }
            }
            if (viewModel.uploadInProgress) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
            content()
        }
    }
}

/**
 * The patient's archive confirmation (app.ui.form4.FormFieldLambda is its restart): while [enabled],
 * a dialog that asks [label]; its confirm button runs [confirm], its cancel button and a dismissal
 * run [dismiss].
 */
@Composable
fun showArchiveDialog(enabled: Boolean, label: String, confirm: () -> Unit, dismiss: () -> Unit) {
    if (!enabled) return
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = { TextButton(onClick = confirm, content = PatientDetailsLambdas.archiveConfirmLambda) },
        dismissButton = { TextButton(onClick = dismiss, content = PatientDetailsLambdas.cancelLambda) },
        title = { Text(label) },
    )
}
