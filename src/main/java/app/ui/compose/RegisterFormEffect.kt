package app.ui.compose

import android.content.Context
import android.content.Intent
import app.util2.p1_2
import forms.RegisterNavigationArgs
import fr.syvator.app.ui.register.RegisterCguActivity
import fr.syvator.app.ui.register.RegisterFormViewModel

/**
 * Handles the first pending register event: opens the CGU screen or forwards the
 * registration arguments, then marks the event as consumed.
 */
class RegisterFormEffect(
    @JvmField val context: Context,
    @JvmField val ssoLauncher: c.j_2<Intent, e.a_2>,
    @JvmField val registerState: RegisterFormViewModel,
    @JvmField val onNavigate: el.l_2<RegisterNavigationArgs, qk.f0_2>,
    @JvmField val uiState: p1_2<*>,
    completion: uk.e_2<*>?,
) : wk.i(2, completion), el.p_2<Any?, Any?, Any?> {

    /**
     * Each run gets a fresh instance carrying the same captured fields and the new completion.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: uk.e_2<*>): uk.e_2<qk.f0_2> {
        return RegisterFormEffect(context, ssoLauncher, registerState, onNavigate, uiState, completion)
            as uk.e_2<qk.f0_2>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as uk.e_2<*>) as RegisterFormEffect).invokeSuspend(qk.f0_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        qk.r_2.b(result)
        // latest may be null, and then nothing is launched or consumed.
        val latest = rk.u_2.V((uiState.value as RegisterFormViewModel.RegisterFormState).events)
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
            // Any other non-null event type throws qk.m_2.
            throw qk.m_2()
        }
        return qk.f0_2.a
    }
}
