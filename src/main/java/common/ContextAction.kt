package common

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A message handler bound to [context] (RegisterDestinationContent observes its view model's
 * messageEvent with kind 1): kind 1 opens the address handed on, the SSO provider's page that the
 * view model's only poster (buildSsoRedirectionSuspendLambda) posts. No other kind is built.
 */
class ContextAction(private val kind: Int, private val context: Context) : (String) -> Unit {
    override fun invoke(message: String) {
        if (kind == 1) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message)))
    }
}
