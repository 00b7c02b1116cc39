package app.ui.callbacks

import image.decode.a2_2
import app.util2.k_2
import fr.syvator.app.R
import resources.stringResource
import z0.ti_2

val assignToSelfButtonContent: k1.a_2 = k1.a_2(947637995, false, AssignToSelfButtonText)

/**
 * Composable body for the assign-to-self button. It shows only the localized label, and every
 * other text argument is passed as a default.
 */
object AssignToSelfButtonText : (a2_2, k_2, Int) -> Unit {
    override fun invoke(scope: a2_2, composer: k_2, changed: Int) {
        // Nothing changed for this group: let the composer skip it.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            ti_2.b(stringResource(composer, R.string.prescription_assign_to_self), null, 0L, 0L, null, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }
}
