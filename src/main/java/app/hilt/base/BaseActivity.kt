/*
 * Turns the results of the registration and share contracts into router navigations, and matches
 * the status and navigation bar appearance to night mode. Both launchers are registered in
 * property initializers, during construction. Their callbacks read the lateinit router, so it must
 * be set before a result is delivered; a null result navigates nowhere. The bar style is applied
 * in onCreate and again on each night-mode change.
 */
package app.hilt.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import app.navigation2.Destination
import app.navigation2.Router
import app.forms2.RegisterContract
import app.share.ShareActivityContract
import fr.syvator.app.domain.entities.ForwardRegisterPayload
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.share.ShareTarget
import fr.syvator.app.ui.sharedfiles.SharedFilesForward

open class BaseActivity : InjectedComponentActivity() {
    val registerLauncher = registerForActivityResult(
        RegisterContract(),
    ) { result ->
        if (result == null) return@registerForActivityResult
        // The forward payload exists only when both the email and the SSO provider are non-null;
        // otherwise JoinTeam gets a null payload.
        val payload = if (result.email != null && result.ssoProvider != null) {
            ForwardRegisterPayload(result.email, result.ssoProvider)
        } else null
        // External-auth results go to AuthSync and ignore the email, password and payload.
        if (result.authSyncExternalAuth) {
            router.navigateTo(Destination.AuthSync())
        } else {
            router.navigateTo(
                Destination.JoinTeam(
                    email = result.email,
                    defaultPassword = result.defaultPassword,
                    forwardRegisterPayload = payload,
                )
            )
        }
    }

    val shareLauncher = registerForActivityResult(
        ShareActivityContract(),
    ) { result ->
        if (result == null) return@registerForActivityResult
        val shareData = result.shareData
        when (val dest = result.destination) {
            is ShareTarget.Chat -> router.navigateTo(
                Destination.Chat(dest.key.team, dest.key.type, dest.key.slug, shareData)
            )
            // no slug -> CreateAction; with slug -> DetailsAction, both on the team's shared files
            is ShareTarget.SharedFiles -> router.navigateTo(
                Destination.SharedFiles(
                    dest.team,
                    if (dest.slug != null) {
                        SharedFilesForward.DetailsAction(TeamStoreKey(dest.team, dest.slug), shareData)
                    } else {
                        SharedFilesForward.CreateAction(dest.team, shareData)
                    }
                )
            )
        }
    }
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException, so it must be
     * set before either launcher delivers a result.
     */
    lateinit var router : Router

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarStyle(resources.configuration.uiMode)
    }

    /**
     * Final, so subclasses cannot override it; it restyles from the current configuration's
     * uiMode, not from the mode argument.
     */
    final override fun onNightModeChanged(mode : Int) {
        applyStatusBarStyle(resources.configuration.uiMode)
    }

    /**
     * Uses light status bar and navigation bar appearance unless [uiMode] is night mode,
     * through the insets controller matching the API level.
     */
    fun applyStatusBarStyle(uiMode : Int) {
        // Example: a uiMode whose night bits equal UI_MODE_NIGHT_YES gives darkMode true, so both
        // light-appearance flags become false.
        val darkMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // The compat controller picks the implementation matching the API level.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = !darkMode
        controller.isAppearanceLightNavigationBars = !darkMode
    }
}
