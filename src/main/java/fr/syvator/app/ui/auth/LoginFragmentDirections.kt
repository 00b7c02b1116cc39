package fr.syvator.app.ui.auth

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.domain.entities.SsoActionResponse

/**
 * The moves LoginFragment's navigation observer makes (LoginViewModel.NavigationEvent's kinds),
 * each an action id with its arguments under the names the calls give them. The auth sync goes to
 * its destination; the SSO double-auth, auth team list and external login actions of nav_graph.xml
 * lead to the login screen itself with these arguments, as AuthFragment's moves to it do.
 */
object LoginFragmentDirections {
    private class LoginAction(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun actionLoginFragmentToSSODoubleAuthFragment(user: SsoActionResponse.Login.Account?): NavDirections =
        LoginAction(R.id.action_login_fragment_to_sso_double_auth_fragment, bundleOf("user" to user?.slug))

    fun actionLoginFragmentToAuthTeamListFragment(
        connectResponse: ConnectResponse,
        defaultPassword: String?,
        externalAuth: AuthSyncResponse.ExternalAuth?,
    ): NavDirections = LoginAction(
        R.id.action_login_fragment_to_auth_team_list_fragment,
        bundleOf("response" to connectResponse, "defaultPassword" to defaultPassword, "externalAuth" to externalAuth),
    )

    fun actionLoginFragmentToAuthSyncFragment(eventTypeWithError: String?, analyticsTransactionId: String?): NavDirections =
        LoginAction(
            R.id.auth_sync_fragment,
            bundleOf("eventTypeWithError" to eventTypeWithError, "analyticsTransactionId" to analyticsTransactionId),
        )

    fun actionLoginFragmentToAuthExternalLoginFragment(
        connectResponse: ConnectResponse?,
        defaultPassword: String?,
        externalAuth: AuthSyncResponse.ExternalAuth?,
    ): NavDirections = LoginAction(
        R.id.action_login_fragment_to_auth_external_login_fragment,
        bundleOf("response" to connectResponse, "defaultPassword" to defaultPassword, "externalAuth" to externalAuth),
    )
}
