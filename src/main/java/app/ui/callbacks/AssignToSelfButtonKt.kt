package app.ui.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import resources.stringResource
import androidx.compose.material3.TextKt

val assignToSelfButtonContent: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(947637995, false, AssignToSelfButtonText)

/**
 * Composable body for the assign-to-self button. It shows only the localized label, and every
 * other text argument is passed as a default.
 */
object AssignToSelfButtonText : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed for this group: let the composer skip it.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            TextKt.Text(stringResource(composer, R.string.prescription_assign_to_self), null, 0L, 0L, null, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }
}
