package app.ui.auth

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * The pro sign-in field's keyboard Done action (LoginFormContent, kind 0): it connects with the
 * typed identifier, as the Next button below it does (FormDeferredAction kind 1), and clears focus.
 */
class ConnectOnDoneAction(
    val kind: Int,
    private val callbacks: AuthSyncCallbacks,
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        callbacks.onConnectButtonClicked()
        focusManager.clearFocus(false)
    }
}
