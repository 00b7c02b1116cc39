/*
 * Lays out the pin sheet: a title, then a body chosen by the fragment's mode. In Lock mode, the
 * unlock content sends Reset and Lock events, and its cancel runs LockCheckAction. In Set mode,
 * the pin entry sends SetPin and its cancel dismisses the fragment.
 */
package app.ui.lock

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.PinCodeModalMode

@Composable
fun PinCodeModalContent(
    viewModel: PinCodeModalBottomSheetFragment,
    uiState: PinCodeModalState,
    onEvent: (PinCodeModalEvent) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        // Used as a value, this when must cover every mode. Adding a mode therefore means updating
        // both this branch and the body below.
        val title = when (viewModel.mode) {
            PinCodeModalMode.Lock -> stringResource(R.string.pin_code_modal_bottom_sheet_lock_title)
            PinCodeModalMode.Set -> stringResource(R.string.pin_code_modal_bottom_sheet_set_title)
        }
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(modifier = Modifier.height(16.dp))
        when (viewModel.mode) {
            PinCodeModalMode.Lock -> UnlockSessionContent(
                state = uiState,
                reset = { onEvent(PinCodeModalEvent.Reset) },
                cancel = {
                    LockCheckAction(onEvent, viewModel, uiState).invoke()
                },
                lock = { code -> onEvent(PinCodeModalEvent.Lock(code)) },
            )

            PinCodeModalMode.Set -> PinCodeModal(
                state = uiState,
                cancel = viewModel::dismiss,
                setPin = { event -> onEvent(PinCodeModalEvent.SetPin(event)) },
            )
        }
    }
}
