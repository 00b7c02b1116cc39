/*
 * Chooses and draws the auth screen body for one LoginState, as a function taking the state, the
 * c0 object of type k_2 and a flags integer. Each branch takes the LoginFormCallbacks handlers it
 * needs, plus isPasswordModalView, and passes them to one screen composable; the Form state passes
 * the constructor's Form instead. Every branch opens with a K call carrying its own constant and
 * closes with C. The two code-entry states keep their action in a value stored through c0, so it
 * is not built again on every call.
 */
package app.ui.auth

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import app.form.pager.LocalExtraColors
import app.form.pager.Paddings2
import app.ui.actions.MultiActionRunner
import app.ui.text.getFormattedString
import app.util2.k_2
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import io.sentry.n1_2

/** Draws the auth screen content that matches the current [LoginState]. */
class AuthContentRenderer(
    val callbacks           : LoginFormCallbacks,
    val isPasswordModalView : Boolean,
    val form                : Form,
) : (LoginState, k_2, Int) -> Unit {

    /**
     * When bits 2 and 4 of flags are both clear, one of them is set from J(it): 4 if it returns
     * true, else 2. The body is skipped through c0.x() only when bits 16 and 2 are set, bit 1 is
     * clear and c0.v() is true. Example: flags 16 with J(it) false becomes 18, and 18 and 19 is
     * 18, so a true c0.v() skips; with J(it) true it becomes 20, 20 and 19 is 16, and the state is
     * drawn.
     */
    override fun invoke(it: LoginState, c0: k_2, flags: Int) {
        var flags = flags
        if ((flags and 6) == 0) {
            flags = flags or (if (image.decode.J(it)) 4 else 2)
        }
        if ((flags and 19) == 18 && c0.v()) {
            c0.x()
        } else {
            when (it) {
                is LoginState.Login -> {
                    image.decode.K(409666804)
                    // Every branch except Form builds its modifier this way: g_2.d with 1f, then
                    // f_2.f with defaultPadding. The value read for LocalExtraColors must be a
                    // Paddings2, or the cast throws ClassCastException.
                    val modifier0 = f_2.f(g_2
                        .d(Modifier, 1f),
                        (c0.m(LocalExtraColors) as Paddings2).defaultPadding)
                    LoginPasswordForm(
                        isPasswordModalView,
                        callbacks.onConnectWrapper,
                        callbacks.onConnect,
                        callbacks.onForgetPassword,
                        modifier0,
                        c0, 0)
                    image.decode.C()
                }

                is LoginState.LoginNoPassword -> {
                    image.decode.K(409682411)
                    val modifier0 = f_2.f(g_2
                        .d(Modifier, 1f),
                        (c0.m(LocalExtraColors) as Paddings2).defaultPadding)
                    LoginMethodContent(
                        it,
                        isPasswordModalView,
                        callbacks.onLoginMethodSelected,
                        modifier0, c0, 0)
                    image.decode.C()
                }

                is LoginState.DoubleAuthByCode -> {
                    image.decode.K(-186332144)
                    // The description fills recover_password_method_description with the state's
                    // method and value.
                    val formattedString = getFormattedString(R.string.recover_password_method_description,
                        arrayOf<Any?>(it.method, it.value), c0)
                    val nameLabel = callbacks
                    val fullModifier = f_2.f(g_2
                        .d(Modifier, 1f),
                        (c0.m(LocalExtraColors) as Paddings2).defaultPadding)
                    image.decode.K(409643558)
                    val changedInstance = image.decode.J(nameLabel)
                    // The stored DelegateAction(0, callbacks) is replaced when J reports that the
                    // callbacks changed or when c0.f() returns the k_2.a_2.a marker; when run, it
                    // calls setDoubleAuthActive(false).
                    var rememberedValue = c0.f()
                    if (changedInstance || rememberedValue === k_2.a_2.a) {
                        rememberedValue = DelegateAction(0, nameLabel)
                        image.decode.D(rememberedValue)
                    }
                    val delegateAction = rememberedValue as () -> Any?
                    image.decode.C()
                    DoubleAuthCodeScreen(formattedString, isPasswordModalView, fullModifier, callbacks.onCodeChanged, delegateAction, c0, 0)
                    image.decode.C()
                }

                is LoginState.DoubleAuthPushNotif -> {
                    image.decode.K(409653052)
                    val nameLabel = callbacks
                    PushNotificationInstructions(
                        it.image,
                        it.deviceList,
                        nameLabel.onCancelDoubleAuthPushNotif,
                        f_2.f(g_2
                            .d(Modifier, 1f),
                            (c0.m(LocalExtraColors) as Paddings2).defaultPadding),
                        c0, 0)
                    image.decode.C()
                }

                is LoginState.PasswordRecoveryCode -> {
                    image.decode.K(409695950)
                    PasswordRequiredContent(
                        it,
                        isPasswordModalView,
                        callbacks.onSsoButtonClicked,
                        callbacks.onForgetPassword,
                        f_2.f(g_2
                            .d(Modifier, 1f),
                            (c0.m(LocalExtraColors) as Paddings2).defaultPadding),
                        c0, 0)
                    image.decode.C()
                }

                is LoginState.PasswordRecoveryForm -> {
                    image.decode.K(-183832335)
                    // Uses the same string resource, filled here with lockerKey and token, and the
                    // same DoubleAuthCodeScreen as DoubleAuthByCode, but its stored action is a
                    // MultiActionRunner with index 1.
                    val formattedString = getFormattedString(R.string.recover_password_method_description,
                        arrayOf<Any?>(it.lockerKey, it.token), c0)
                    val baseLabel = callbacks
                    val scopeModifier = f_2.f(g_2
                        .d(Modifier, 1f),
                        (c0.m(LocalExtraColors) as Paddings2).defaultPadding)
                    image.decode.K(409724197)
                    val changedInstance = image.decode.J(baseLabel)
                    var rememberedValue = c0.f()
                    if (changedInstance || rememberedValue === k_2.a_2.a) {
                        rememberedValue = MultiActionRunner(1, baseLabel)
                        image.decode.D(rememberedValue)
                    }
                    val multiActionRunner = rememberedValue as () -> Any?
                    image.decode.C()
                    DoubleAuthCodeScreen(formattedString, isPasswordModalView, scopeModifier, callbacks.onCodeChanged, multiActionRunner, c0, 0)
                    image.decode.C()
                }

                is LoginState.Form    -> {
                    image.decode.K(409733465)
                    // The only branch that uses neither the callbacks nor isPasswordModalView; it
                    // draws the constructor's form with g_2.c and flags Form.$stable or 0x30.
                    FormContainer(form, g_2.c, c0, Form.`$stable` or 0x30)
                    image.decode.C()
                }

                else -> throw n1_2.b(c0, 409631772)
            }
        }
    }}
