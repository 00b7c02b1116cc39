/*
 * Lays out the patient card body: the patient's full name above the prebuilt details text, then,
 * when allowed, a row of archive and edit buttons. Archiving is reported upward through onAction.
 * Editing only sets the editing flag owned by the caller, so the screen decides what replaces the
 * card. The card itself keeps no state of its own.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.ui.patient.ActionButton

@Composable
fun MineDexPatientCardContent(
    state: MineDexPatientState,
    details: AnnotatedString,
    onAction: (MineDexAction) -> Unit,
    editing: MutableState<Boolean>,
) {
    Column(modifier = Modifier.padding(8.dp)) {
        // Display patient name
        Text(
            text = "${state.patient?.patientFirstname} ${state.patient?.patientLastname}",
            style = MaterialTheme.typography.titleLarge,
        )

        // Display patient details
        Text(text = details)
    }

    // The action row appears only when the state allows editing. Without it the card shows just
    // the name and details.
    if (state.canEditPatient) {
        HorizontalDivider()
        // Intrinsic height lets the vertical divider match the buttons
        Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max)) {
            // Archive is passed to the caller as an action rather than handled here, and is drawn
            // in the theme's error color.
            ActionButton(
                stringResource(R.string.pain_care_patient_archive_button_label),
                null,
                ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                onClick = { onAction(MineDexAction.ArchivePatient) },
            )
            VerticalDivider()
            // Edit only flips the shared flag. The parent reads that flag and swaps this card for
            // the form.
            ActionButton(
                stringResource(R.string.edit),
                null,
                onClick = { editing.value = true },
            )
        }
    }
}
