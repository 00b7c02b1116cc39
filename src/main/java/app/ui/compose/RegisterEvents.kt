package app.ui.compose

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import app.forms2.RegisterContractOutput
import fr.syvator.app.ui.register.RegisterFormViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * RegisterForm's event handling: the first pending event of [uiState] opens the CGU screen through
 * [ssoLauncher] or hands the contract to [onSuccess], then is consumed (RegisterFormEffect).
 */
suspend fun CoroutineScope.handleRegisterEvents(
    context: Context,
    ssoLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    registerViewModel: RegisterFormViewModel,
    onSuccess: (RegisterContractOutput) -> Unit,
    uiState: State<RegisterFormViewModel.UiState>,
) {
    // RegisterFormEffect declares its callback as the JVM function interface; a Kotlin function
    // value is one at run time.
    @Suppress("UNCHECKED_CAST")
    val onNavigate = onSuccess as kotlin.jvm.functions.Function1<RegisterContractOutput, Unit>
    RegisterFormEffect(context, ssoLauncher, registerViewModel, onNavigate, uiState, null).invoke(this)
}
