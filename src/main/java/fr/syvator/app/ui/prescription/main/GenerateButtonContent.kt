/*
 * Chooses the confirm button's label. The with-signature string is shown only when a value exists
 * and its withSignature is true; a null value or a false flag shows the without-signature string.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

@Composable
fun RowScope.GenerateButtonContent(actionsVal : SignOrGenerateDialog.Value?) {
    if (actionsVal != null && actionsVal.withSignature) {
        Text(stringResource(R.string.prescription_form_generate_with_sign))
    } else {
        Text(stringResource(R.string.prescription_form_generate_without_sign))
    }
}
