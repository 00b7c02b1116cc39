package app.conference

import androidx.compose.ui.focus.FocusManager
import app.json.FallbackEnumJsonAdapter
import app.ui.search.SearchListViewModel
import fr.syvator.app.crypto.SecuritySecret
import fr.syvator.app.crypto.SecuritySecret.SecuritySecretEntry
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.PinCodeInactiveTime
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import com.squareup.moshi.Json

/**
 * Runs one of five one-argument callbacks by kind: building the recurrence search list view model,
 * resolving an enum constant from its JSON name, creating an invitation, merging an account into
 * the stored security secret, or clearing focus.
 */
class HomeCallbackLambda(
    val kind: Int,
    val target: Any
) : Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? {
        when (kind) {
            0 -> {
                val factory: SearchListViewModel.Factory = p0 as SearchListViewModel.Factory
                val f2: VideoConferencingHomeFragment = target as VideoConferencingHomeFragment
                // Follows the same steps as the video conferencing list, but builds the
                // SearchListIdentifier.VcRecurrence identifier from the teleconsultation flag.
                return factory.create(f2.navArgs.team, null, null, SearchListIdentifier.VcRecurrence(f2.navArgs.teleconsultation))
            }
            1 -> {
                val rawName: String = p0 as String
                val adapter: FallbackEnumJsonAdapter<*> = target as FallbackEnumJsonAdapter<*>
                // Matches rawName against each constant's Json annotation name, not the enum name.
                // Constants without the annotation never match, and no match returns null.
                for (constant in adapter.constants) {
                    val element: Enum<*> = constant as Enum<*>
                    val annotation: Json? = adapter.rawType.getField(element.name).getAnnotation(Json::class.java)
                    if (annotation?.name == rawName) {
                        return element
                    }
                }
                return null
            }
            2 -> {
                // p0 is ignored, and the invitation is created with the literal key shown and
                // null.
                return (target as PrilaTorViewModel).createInvitation("sam-survey-export", null)
            }
            3 -> {
                val secret: SecuritySecret = p0 as SecuritySecret
                val account: Account = target as Account
                val slug: String = account.slug
                val entries = secret.entries
                // An account with no stored entry starts from a fresh SecuritySecretEntry(0). The
                // merged entry keeps that entry's other fields and replaces only pinCode and
                // inactiveLockTime.
                val prevEntry: SecuritySecretEntry = entries.get(slug) ?: SecuritySecretEntry(0)
                val newTimeout: Int? = account.autolockTimeoutInSec
                val prevTimeout: Int = prevEntry.inactiveLockTime
                // The account's autolock timeout caps the stored one, "never" included
                var timeout: Int = prevTimeout
                // For example, stored 600 and account 300 give 300, stored 120 and account 300
                // keep 120, stored Never takes the account's value, and a null account timeout
                // keeps the stored one.
                if (newTimeout != null && (prevTimeout == PinCodeInactiveTime.Never.timeInSec || prevTimeout > newTimeout)) {
                    timeout = newTimeout
                }
                val newEntry: SecuritySecretEntry = prevEntry.copy(pinCode = account.pinCode, inactiveLockTime = timeout)
                // Returns a new secret in which the entry for this slug is replaced or added, with
                // the slug passed as the second argument.
                return secret.copy(
                    entries + mapOf(account.slug to newEntry),
                    account.slug
                )
            }
            else -> {
                (target as FocusManager).clearFocus(false)
                return Unit
            }
        }
    }
}
