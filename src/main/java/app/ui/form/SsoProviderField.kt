/*
 * The superclass is built with null, then init stores the given provider. setBaseValue keeps only
 * SsoProvider values and turns any other input into null. Rendering goes through
 * SsoProviderFieldView.
 */
package app.ui.form

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.SsoProvider
import io.github.brarotro.kotoseform.Field

/** Form field holding the selected [SsoProvider]. */
class SsoProviderField(value: SsoProvider, val extraValidator: (() -> Unit)?) :
    Field<SsoProvider?>(null) {

    override var view: @Composable () -> Unit = {
        SsoProviderFieldView.renderField(field = this)
    }

    init {
        this.value = value
    }

    override fun setBaseValue(value: Any?) {
        this.value = value as? SsoProvider
    }
}
