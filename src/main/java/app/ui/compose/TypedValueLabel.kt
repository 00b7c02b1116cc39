/*
 * Shows a label made of a fixed prefix and the known identifier's type, or the prefix alone when
 * that identifier or its type is null.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.forms2.RegisterPrescriberViewModel

@Composable
fun TypedValueLabel(
    prescriberState: State<RegisterPrescriberViewModel.UiState>
) {
    val prescriberType = prescriberState.value.knownProfessionalIdentifier?.type

    Text(
        "Numéro ${prescriberType ?: ""}"
    )
}
