/*
 * Gives the dual button field its look: a new DualButtonFieldAppearance built with its constructor
 * defaults.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import app.ui.form2.DualButtonFieldAppearance

internal object InvitationButtonAppearance : @Composable () -> DualButtonFieldAppearance {
    @Composable
    override fun invoke(): DualButtonFieldAppearance {
        val style = DualButtonFieldAppearance()
        return style
    }
}
