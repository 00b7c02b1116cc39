package app.invitations

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.invitations.PrilaTorFragment

/** The invitation screen's snackbar is done: the fragment drops it, unless a newer one came. */
class PrilaTorEventHandler(private val fragment: PrilaTorFragment) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        if (fragment.snackbarEvent.value == event) fragment.snackbarEvent.value = null
    }
}
