package fr.syvator.app.ui.lock

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.form.pager.AppTheme
import app.forms2.RegisterFormLambdaPinCodeScreen
import app.search.LoadingIndicator
import app.search.PinInputField
import app.ui.lock.PinCodeMandatoryBase
import app.ui.lock.titleBarContent
import app.ui2.PlSnackbarEventHost
import kotlinx.coroutines.flow.update

/**
 * The modal that UiEvent.PinCodeMandatory and UiEvent.ForgotPinCode open: the mandatory PIN screen
 * of [PinCodeMandatoryViewModel] under its title bar (titleBarContent). The PIN field saves the code
 * once complete (RegisterFormLambdaPinCodeScreen); a refused save shows its message. The app's sync
 * that follows a saved PIN closes the modals (ModalActivity).
 */
class PinCodeMandatoryActivity : PinCodeMandatoryBase() {

    val viewModel: PinCodeMandatoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(false) {
                val state by viewModel.uiState.collectAsStateWithLifecycle()
                val code = remember { mutableStateOf("") }
                Scaffold(
                    topBar = titleBarContent,
                    snackbarHost = {
                        PlSnackbarEventHost(state.snackbarEvent) { _, _ ->
                            viewModel.mutableUiState.update { it.copy(snackbarEvent = null) }
                        }
                    },
                ) { padding ->
                    if (state.initLoading) {
                        LoadingIndicator()
                    } else {
                        PinInputField(
                            value = code.value,
                            onValueChange = RegisterFormLambdaPinCodeScreen(code, viewModel::dispatch),
                            modifier = Modifier.padding(padding).padding(16.dp),
                        )
                    }
                }
            }
        }
    }
}
