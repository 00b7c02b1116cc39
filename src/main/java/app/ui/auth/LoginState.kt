/*
 * Models each step the login flow can be in as one variant of a sealed class, so a when over
 * LoginState must handle every case. Login carries no data. The other variants hold what their
 * step shows or needs, such as SSO providers, device names, or the lockerKey and token for
 * recovery.
 */
package app.ui.auth

import android.graphics.Bitmap
import fr.syvator.app.domain.entities.SsoProvider
import kotlinx.collections.immutable.ImmutableList

sealed class LoginState {
    data object Login : LoginState()

    data class LoginMethod(
        val passwordRecovery: Boolean,
        val dataSource: ArrayList<*>,
        val accountBlockedMessage: String?,
    ) : LoginState()

    data class LoginNoPassword(
        val ssoProviders: ImmutableList<SsoProvider>
    ) : LoginState()

    data class DoubleAuthByCode(
        val method: String,
        val value: String,
    ) : LoginState()

    data class DoubleAuthPushNotif(
        val image: Bitmap?,
        val deviceList: List<String>
    ) : LoginState()

    data class PasswordRecoveryCode(
        val method: String,
        val value: String,
        val lockerKey: String,
    ) : LoginState()

    data class PasswordRecoveryForm(
        val lockerKey: String,
        val token: String,
    ) : LoginState()
}
