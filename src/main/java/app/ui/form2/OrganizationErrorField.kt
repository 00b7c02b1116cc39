/*
 * String form field drawn through ValueTextDisplay, which receives the silent flag given at
 * construction.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class OrganizationErrorField(
    name: String? = null,
    silent: Boolean = false,
) : Field<String>(name) {
    override var view: @Composable () -> Unit = {
        ValueTextDisplay.display(this, silent)
    }

    override fun setBaseValue(value: Any?) {
        // Values that are not Strings are stored as null.
        this.setValue(value as? String?)
    }

    fun setValue(value: String?) {
        this.value = value
    }
}
