package app.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import forms.RegisterNavigationArgs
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
    @JvmField val uiState: MutableState<*>,
    completion: kotlin.coroutines.Continuation<*>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Each run gets a fresh instance carrying the same captured fields and the new completion.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return RegisterFormEffect(context, ssoLauncher, registerState, onNavigate, uiState, completion)
            as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as kotlin.coroutines.Continuation<*>) as RegisterFormEffect).invokeSuspend(kotlin.Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        kotlin.ResultKt.throwOnFailure(result)
        // latest may be null, and then nothing is launched or consumed.
        val latest = kotlin.collections.firstOrNull((uiState.value as RegisterFormViewModel.UiState).events)
        if (latest is RegisterFormViewModel.RegisterEvent.PresentCguEvent) {
            val intent = Intent(context, RegisterCguActivity::class.java)
            // The CGU screen receives registerPending under the key "read" and the cguType name
            // under the key "type".
            intent.putExtra("read", registerState.registerPending)
            intent.putExtra("type", registerState.cguType.name)
            ssoLauncher.a(intent)
            // The event is consumed only after the launch, so a throwing launch leaves it pending.
            registerState.consumeEvent(latest.activityId)
        } else if (latest is RegisterFormViewModel.RegisterEvent.ShowContractEvent) {
            val navigationArgs = RegisterNavigationArgs(latest.email, latest.ssoProvider, latest.defaultPassword, 16,
                latest.token)
            onNavigate.invoke(navigationArgs)
            // Consumed only after onNavigate returns.
            registerState.consumeEvent(latest.id)
        } else if (latest != null) {
            // Any other non-null event type throws kotlin.NoWhenBranchMatchedException.
            throw kotlin.NoWhenBranchMatchedException()
        }
        return kotlin.Unit
    }
}
