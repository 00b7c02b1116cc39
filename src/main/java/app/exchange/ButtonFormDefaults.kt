package app.exchange

import androidx.compose.runtime.Composable
import app.ui.form2.DualButtonFieldAppearance

/**
 * Built lazily by DualButtonField. Both button colours are left to the field (null).
 */
internal object ButtonFormDefaults {
    @Composable
    operator fun invoke(): DualButtonFieldAppearance =
        DualButtonFieldAppearance(null)
}
