/*
 * Reads its two untyped arguments according to kind: kind 0 casts them to a snackbar event and
 * result, any other kind to a message store key and observation message.
 */
package app.chat

import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.store.MessageStoreKey
import app.ui2.PlSnackbarEvent

class ChatSearchCallbacks(private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // A null or mismatched argument makes the cast throw.
                val event = p1 as PlSnackbarEvent
                val result = p2 as androidx.compose.material3.SnackbarResult
            }

            else -> {
                val messageKey = p1 as MessageStoreKey
                val message = p2 as ObservationMessage
            }
        }
    }
}
