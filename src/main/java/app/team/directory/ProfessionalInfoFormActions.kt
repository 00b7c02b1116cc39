/*
 * Draws the professional information form's action row, pushed to the end of a full-width row: a
 * text cancel button, then a filled save button. Each button only calls its lambda. The view model
 * parameter is not read here; ProfessionalInfoContent.FormActions hands it on with the composer.
 */
package app.team.directory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * The professional information form's actions (ProfessionalInfoContent.FormActions, which
 * FormActionsContent runs): cancel, then save.
 */
@Composable
fun ProfessionalInfoFormActions(@Suppress("UNUSED_PARAMETER") viewModel: DeepLinkHandler, onSubmit: () -> Unit, onCancel: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
        // Placed last, save sits at the far right edge. It calls onSubmit without checking the
        // form itself.
        Button(onClick = onSubmit) { Text(stringResource(R.string.save)) }
    }
}
