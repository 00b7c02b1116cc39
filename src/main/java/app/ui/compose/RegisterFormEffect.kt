/*
 * Looks at the first event in the register form's UI state and acts on it: a CGU event launches
 * RegisterCguActivity through ssoLauncher, and a contract event passes its email, SSO provider,
 * default password and token to onNavigate. Both paths then hand the event's id to consumeEvent.
 * The invoke method ignores its scope and calls invokeSuspend.
 */
package app.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.forms2.RegisterContractOutput as RegisterNavigationArgs
import fr.syvator.app.ui.register.RegisterCguActivity
import fr.syvator.app.ui.register.RegisterFormViewModel

/**
 * Handles the first pending register event: opens the CGU screen or forwards the
 * registration arguments, then marks the event as consumed.
 */
class RegisterFormEffect(
    @JvmField val context: Context,
    @JvmField val ssoLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    @JvmField val registerState: RegisterFormViewModel,
    @JvmField val onNavigate: kotlin.jvm.functions.Function1<RegisterNavigationArgs, kotlin.Unit>,
    @JvmField val uiState: State<*>,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs once in the effect's scope (RegisterForm's LaunchedEffect, through handleRegisterEvents).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The Unit passed here is never read by invokeSuspend.
        invokeSuspend(kotlin.Unit)
    }

    fun invokeSuspend(result: Any?): Any? {
        // uiState.value must be a RegisterFormViewModel.UiState, or the cast throws. Only the
        // first event is handled per run. An empty list gives null, so nothing happens and Unit is
        // returned.
        val latest = (uiState.value as RegisterFormViewModel.UiState).events.firstOrNull()
        if (latest is RegisterFormViewModel.RegisterEvent.PresentCguEvent) {
            val intent = Intent(context, RegisterCguActivity::class.java)
            // The "read" extra carries the pending flag, and "type" carries the enum constant's
            // name as a String, not the enum itself.
            intent.putExtra("read", registerState.registerPending)
            intent.putExtra("type", registerState.cguType.name)
            ssoLauncher.launch(intent)
            // PresentCguEvent is consumed by its activityId, while ShowContractEvent below uses
            // its id.
            registerState.consumeEvent(latest.activityId)
        } else if (latest is RegisterFormViewModel.RegisterEvent.ShowContractEvent) {
            val navigationArgs = RegisterNavigationArgs(latest.email, latest.ssoProvider, latest.defaultPassword,
                latest.token)
            onNavigate.invoke(navigationArgs)
            registerState.consumeEvent(latest.id)
        } else if (latest != null) {
            // Any other non-null event type throws kotlin.NoWhenBranchMatchedException.
            throw kotlin.NoWhenBranchMatchedException()
        }
        return kotlin.Unit
    }
}
