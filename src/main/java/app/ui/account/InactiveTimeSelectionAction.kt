/*
 * Applies a chosen auto-lock time and closes the sheet. It writes the time in seconds to the
 * current account's security settings through the secret provider. It then launches the effect
 * that hides the sheet and clears its visibility flag.
 */
package app.ui.account

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.PinCodeInactiveTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class InactiveTimeSelectionAction(
    private val inactiveLockTime: PinCodeInactiveTime,
    private val viewModel: AccountInterfaceViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val isVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // With no current slug the update is skipped, but the sheet still closes.
        inactiveLockTime.let { time ->
            viewModel.accountDataSource.currentSlug()?.let { account ->
                viewModel.securitySecretProvider.updateAccount({ it.copy(inactiveLockTime = time.timeInSec) }, account)
            }
            coroutineScope.launch(block = AccountInterfaceResetFlagEffect(sheetState, isVisible))
        }
    }
}
