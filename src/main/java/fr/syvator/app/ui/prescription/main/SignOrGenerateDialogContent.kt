/*
 * Body of the sign-or-generate dialog: a fixed title, an explanation chosen from the dialog value,
 * and Cancel and confirm buttons. Both buttons close the dialog by setting the shared state to
 * null. The confirm button also passes the value read at composition on to the fragment.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

@Composable
fun SignOrGenerateDialogContent(dialogState: MutableState<SignOrGenerateDialog.Value?>, fragment: PrescriptionFragment) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val value = dialogState.value
        // The order of the branches matters. canGenerate is checked first; otherwise a public team
        // gets the public signing text and any other team gets the private one. For example,
        // canGenerate=false with isPublicTeam=true picks the public option. A null value shows
        // empty text.
        val text = when {
            value != null && value.canGenerate -> {
                stringResource(R.string.prescription_sign_or_generate_dialog_generate_option)
            }
            value != null && !value.canGenerate && value.isPublicTeam -> {
                stringResource(R.string.prescription_sign_or_generate_dialog_sign_public_option)
            }
            value != null && !value.canGenerate -> {
                stringResource(R.string.prescription_sign_or_generate_dialog_sign_private_option)
            }
            else -> ""
        }
        Text(text = "Signature", style = MaterialTheme.typography.titleMedium)
        Text(text = text, style = MaterialTheme.typography.labelLarge)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(
                onClick = { dialogState.value = null },
            ) { Text(stringResource(android.R.string.cancel)) }
            Spacer(Modifier.width(4.dp))
            TextButton(
                onClick = {
                    dialogState.value = null
                    fragment.onSignOrGenerateConfirmed(value)
                },
            ) { GenerateButtonContent(value) }
        }
    }
}
