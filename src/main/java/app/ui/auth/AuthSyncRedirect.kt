package app.ui.auth

import app.datasource2.TeamSessionStore
import app.navigation2.Router
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.ui.auth.AuthSyncViewModel

/*
 * The names under which EmergencyRedirectCoroutine reaches the auth-sync view model's loading flag
 * and router: the session store's busy flag (the spinner AuthSyncScreen shows) and the router's
 * way out of a finished sync.
 */

/** The auth-sync loading flag: the session store whose busy state the screen shows. */
internal val AuthSyncViewModel.progressState: TeamSessionStore
    get() = loadingState

/** Sets the busy flag that the auth-sync spinner follows. */
internal fun TeamSessionStore.update(loading: Boolean) = updateIsLoading(loading)

/** What opens the app's next screen once the auth sync is over. */
internal val AuthSyncViewModel.redirector: Router
    get() = router

/** Leaves the auth sync as a finished one does; [externalAuth] is the SSO's data, if any. */
internal suspend fun Router.redirect(externalAuth: AuthSyncResponse.ExternalAuth?) = navigateOnAuthSync(externalAuth)
