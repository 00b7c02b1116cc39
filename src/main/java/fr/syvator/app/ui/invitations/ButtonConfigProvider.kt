/*
 * Singleton usable as a composable lambda; each invocation builds a DualButtonFieldAppearance from
 * its default constructor arguments.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import app.ui.form2.DualButtonFieldAppearance

object ButtonConfigProvider : @Composable () -> DualButtonFieldAppearance {
    /**
     * Default configuration, with a filled trailing button.
     */
    @Composable
    override operator fun invoke(): DualButtonFieldAppearance =
        DualButtonFieldAppearance()
}
