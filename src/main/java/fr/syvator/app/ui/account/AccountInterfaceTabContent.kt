package fr.syvator.app.ui.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flow.isBiometricAvailable
import app.ui.account.AccountHomeBiometricAction
import app.ui.account.AccountHomePinCodeAction
import app.ui.account.AccountInterfaceInactiveTimeEffect
import app.ui.account.AccountInterfaceLazyColumnContent
import app.ui.account.AccountInterfaceViewModel
import app.ui.account.AutoLockSheet
import app.ui2.PlSnackbarEvent

/**
 * The account home's interface tab: the settings list that AccountInterfaceLazyColumnContent
 * builds from [viewModel]'s state (the preferences' switches, the PIN code row while none is set,
 * the auto-lock row). A tap on the PIN code row opens the PIN code sheet
 * ([AccountHomePinCodeAction]); the view model's messages (a refused preference) go to the
 * home's snackbar queue through [onEvent].
 *
 * The biometry row is shown where the device offers biometric authentication; a tap opens the
 * fragment's biometric prompt ([AccountHomeBiometricAction]). The auto-lock row sets
 * autoLockSheetVisible, which opens the auto-lock sheet ([AutoLockSheet]); a chosen time is saved
 * and the sheet hides.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountInterfaceTabContent(
    fragment: AccountHomeFragment,
    padding: PaddingValues,
    onEvent: (AccountHomeEvent) -> Unit,
    viewModel: AccountInterfaceViewModel = viewModel(),
) {
    val settingsState = remember(viewModel) { mutableStateOf(viewModel.uiState.value) }
    val autoLockSheetVisible = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) { viewModel.uiState.collect { settingsState.value = it } }
    LaunchedEffect(viewModel, onEvent) {
        viewModel.messages.collect { onEvent(AccountHomeEvent.AddSnackbarEvent(PlSnackbarEvent(it), false)) }
    }
    val biometricAvailable = remember(fragment) { fragment.isBiometricAvailable() }
    val content = remember(viewModel, fragment) {
        AccountInterfaceLazyColumnContent(
            showPinSection = biometricAvailable,
            settingsState = settingsState,
            viewModel = viewModel,
            onPinClick = AccountHomePinCodeAction(fragment),
            autoLockSheetVisible = autoLockSheetVisible,
            onBiometricClick = AccountHomeBiometricAction(fragment),
        )
    }
    // The last lock for inactivity (the account's inactiveTimeUiMessage), shown over the list.
    val inactiveTimeSnackbar = remember { SnackbarHostState() }
    LaunchedEffect(viewModel, block = AccountInterfaceInactiveTimeEffect(viewModel, inactiveTimeSnackbar))
    // Shown once: cleared as its snackbar comes up, so that the tab opened again doesn't repeat it.
    val shownMessage = inactiveTimeSnackbar.currentSnackbarData
    LaunchedEffect(shownMessage) { if (shownMessage != null) viewModel.accountDataSource.inactiveTimeUiMessage.value = null }
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = padding, content = content)
        SnackbarHost(inactiveTimeSnackbar, modifier = Modifier.align(Alignment.BottomCenter))
    }
    if (autoLockSheetVisible.value) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        val sheet = remember(viewModel, sheetState, scope) {
            AutoLockSheet(settingsState, autoLockSheetVisible, scope, sheetState, viewModel)
        }
        ModalBottomSheet(onDismissRequest = { autoLockSheetVisible.value = false }, sheetState = sheetState) { sheet(this) }
    }
}
