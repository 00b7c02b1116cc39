/*
 * Hosts the registration flow as Compose content and picks the start destination from the launch
 * input and the account state. finishWithResult ends the activity with RESULT_OK and the output,
 * and it flags an auth sync when the invitation code's forwarded slug differs from the pending
 * one. onDestroy clears the repository's registration state unless the activity is only being
 * recreated for a configuration change.
 */
package fr.syvator.app.ui.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.datasource2.AccountStateHolder
import app.form.pager.AppTheme
import app.forms.ChanSortSupplier
import app.forms2.Connected
import app.forms2.HomeRoute
import app.forms2.LoadInvitation
import app.forms2.RegisterActivityBase
import app.forms2.RegisterContractInput
import app.forms2.RegisterContractOutput
import app.forms2.RegisterRepository
import app.repository.SessionRepository
import fr.syvator.app.domain.entities.account.CreateAccountRequest
import javax.inject.Inject
import timber.log.Timber

class RegisterActivity : RegisterActivityBase() {

  @Inject lateinit var registerRepository: RegisterRepository
  @Inject lateinit var sessionRepository: SessionRepository
  @Inject lateinit var viewModelFactory: RegisterEmailPhoneFormViewModel.ViewModelFactory

  @Inject lateinit var accountDataSource: AccountStateHolder

  /**
   * Read once on first use. A null result leaves team and code null below.
   */
  private val formState by lazy { ChanSortSupplier(1, this).invoke() as RegisterContractInput? }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContent {
      val accountState = accountDataSource.accountFlow.collectAsState()
      val account by accountState
      val navController = rememberNavController()
      val backStackEntry = navController.currentBackStackEntryAsState()
      val team = formState?.team
      val code = formState?.code
      val startDestination =
        remember(account, team, code) {
          when {
            // A team in the input wins over a signed-in account. For example, a team with a null
            // code leads to LoadInvitation with code = null even when account is non-null.
            team != null && code != null ->
              LoadInvitation(team = team, code = code, popBackStack = true)
            team != null -> LoadInvitation(team = team, code = null, popBackStack = true)
            account != null -> Connected
            else -> HomeRoute
          }
        }
      AppTheme(false) {
        RegisterScaffoldContent(navController = navController,
          activity =  this@RegisterActivity,
          currentEntry =  backStackEntry,
          startDestination = startDestination,
          accountState = accountState)
      }

    }
  }

  /** The close button of a screen started from an invitation: ends registration with no result. */
  fun finishInvitationCode() = finishWithResult(null)

  override fun onDestroy() {
    super.onDestroy()
    Timber.d("test-sso-onDestroy")
    // A configuration change keeps the state so the recreated activity resumes the flow. A real
    // destroy resets each holder to its empty value.
    if(!isChangingConfigurations) {
      registerRepository.createAccountRequestState.value = CreateAccountRequest()
      registerRepository.accountState.value = null
      registerRepository.invitationState.value = null
      registerRepository.teamState.value = null
      registerRepository.ssoState.value = null
      registerRepository.externalSsoDataSource.reset()
    }

  }

  @Suppress("unused")
  companion object {
    @JvmStatic
    fun RegisterActivity.finishWithResult(data: RegisterContractOutput?) {
      val result: Intent = Intent()
      // This runs only when the launch input has a code. A token from the output is first stored
      // under that code.
      val init = formState?.code?.let { token ->
        data?.token?.let { sessionRepository.setForwardAuthToken(token, it) }
        // Removes the value mapped to the code, makes it the new pendingSlug and yields true if it
        // differs from the old one. For example, an old slug a with a removed value b gives true,
        // while a removed value a gives false.
        sessionRepository.pendingSlug != sessionRepository.forwardAuthTokens.remove(token).also { sessionRepository.pendingSlug = it }
      }
      // authSyncExternalAuth (the caller then runs the auth sync) is true only with an invitation
      // code and a changed pendingSlug. A null init, meaning no code, gives false.
      result.putExtra("output", data?.copy(authSyncExternalAuth = init == true))
      // RESULT_OK is set even when data is null, and the output extra is then null.
      setResult(Activity.RESULT_OK, result)
      finish()
    }
  }
}
