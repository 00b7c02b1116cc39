/*
 * A form field whose view is SsoInfoComposable and whose value starts null.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class SsoInfoField : Field<RegisterSsoToastInfoFieldData>("ssoInfo") {
    override var view: @Composable () -> Unit = { SsoInfoComposable(this) }

    init {
        value = null
    }

    override fun setBaseValue(value: Any?) {
        // Safe cast: a value of another type becomes null instead of throwing.
        this.value = value as? RegisterSsoToastInfoFieldData
    }
}
