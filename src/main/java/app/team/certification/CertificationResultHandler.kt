/*
 * Maps a result key from the certification flow to one action: set the dialog flag, start SSO, or
 * open the email URI. Unknown keys do nothing, and a failure to open the URI is only logged.
 */
package app.team.certification

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import timber.log.Timber

class CertificationResultHandler(
    private val onSsoClick: () -> Unit,
    private val uriHandler: UriHandler,
    private val email: String,
    private val state: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (it) {
            "notProfessional" -> state.value = true
            "sso" -> onSsoClick()
            "email" -> try {
                uriHandler.openUri(email)
            } catch (e: Exception) {
                Timber.d(e, "Failed to open uri")
            }
        }
    }
}
