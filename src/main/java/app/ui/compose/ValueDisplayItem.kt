package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.forms2.RegisterPrescriberViewModel as RegistrationViewModel
import fr.syvator.app.R

/**
 * Shows the known professional identifier read-only, with a Continue button below it.
 */
class ValueDisplayItem(
    val onContinue: () -> Unit,
    val uiState: androidx.compose.runtime.State<RegistrationViewModel.UiState>,
) {
    /**
     * The field never accepts typing: onValueChange drops input and enabled is false. It changes
     * only when uiState.value is replaced. A null identifier shows an empty field.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Read-only display of the current value
        OutlinedTextField(
            value = uiState.value.knownProfessionalIdentifier?.value ?: "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            label = {
                Text(text = stringResource(R.string.register_professional_identification_label))
            },
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Continue is always enabled and passes nothing to onContinue.
        Button(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.register_continue))
        }
    }
}
