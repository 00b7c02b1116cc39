package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import app.ui.form2.DualButtonFieldAppearance

/**
 * Returns a fresh default configuration, with a filled trailing button. instance is a shared
 * singleton.
 */
class DefaultButtonConfigFactory : @Composable () -> DualButtonFieldAppearance {
    @Composable
    override fun invoke(): DualButtonFieldAppearance {
        val value = DualButtonFieldAppearance()
        return value
    }

    companion object {
        @JvmField
        val instance = DefaultButtonConfigFactory()
    }
}
