package app.invitations

import fr.syvator.app.crypto.SecuritySecret
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import java.time.Instant

// One callback class for several actions; `kind` picks which one this instance is.
class PrilaTorAction(
    private val kind: Int,
    private val receiver: Any,
) : (Any) -> Any? {
    override fun invoke(arg: Any): Any? {
        // Kind 0 ignores arg and needs a view model receiver. Other kinds need an Instant receiver
        // and return a copied secret stamped with it.
        return when (kind) {
            0 -> (receiver as PrilaTorViewModel).hasRight("sepsis-technician", null)
            else -> (arg as SecuritySecret).copy(backgroundInstant = receiver as Instant)
        }
    }
}
