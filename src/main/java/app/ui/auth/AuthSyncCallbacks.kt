package app.ui.auth

import fr.syvator.app.domain.entities.AuthSyncResponse

/**
 * This groups every auth-sync screen handler into one value. All handlers return Unit, and the
 * String handlers receive text from the screen.
 */
class AuthSyncCallbacks (
    val setPandaLabProAuth         : (Boolean) -> Unit,
    val onQueryTextChanged         : (String) -> Unit,
    val onConnectButtonClicked     : () -> Unit,
    val onSsoButtonClicked         : (String) -> Unit,
    val onCreateAccountClick       : () -> Unit,
    val onNoAccountClick           : () -> Unit,
    val onLoginSessionQueryChanged : (String) -> Unit,
    val onSubmitLoginSessionQuery  : () -> Unit,
    val onCancelLoginSession       : () -> Unit,
    val onLockedSession            : (AuthSyncResponse.LockedSession) -> Unit,
    /** The screen's request sent again for the query it holds (CloseAndRefreshAction, after the focus is dropped). */
    val onRefresh                  : () -> Unit,
)
