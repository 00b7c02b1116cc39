package app.exchange

import androidx.compose.runtime.Composable
import app.ui.form2.ButtonFormState

/**
 * Built lazily by DualButtonField. copy(null) overrides the first copy parameter.
 */
internal object ButtonFormDefaults {
    @Composable
    operator fun invoke(): ButtonFormState =
        ButtonFormState().copy(null)
}
