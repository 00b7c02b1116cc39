package accountdevice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent

/**
 * The devices screen as the account home's devices tab calls it
 * (fr.syvator.app.ui.account.AccountPaddedContent): a null [viewModel] stands for the screen's
 * default (the owner's AccountDevicesViewModel), and [onShowSnackbar] also takes the host queue's
 * bypassQueue choice: the screen's snack events wait their turn in that queue (false).
 */
@Composable
fun AccountDevicesScreen(
    viewModel: AccountDevicesViewModel?,
    paddingValues: PaddingValues,
    onShowSnackbar: (PlSnackbarEvent, Boolean) -> Unit,
) {
    AccountDevicesScreen(
        viewModel = viewModel ?: androidx.lifecycle.viewmodel.compose.viewModel(),
        paddingValues = paddingValues,
        onNewSnackEvent = { event -> onShowSnackbar(event, false) },
    )
}
