/*
 * Form field holding a nullable Boolean; setBaseValue stores Booleans and turns any other value
 * into null.
 */
package module

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class ChanModuleEnabledField(key: String) : Field<Boolean>(key) {
    override lateinit var view: @Composable () -> Unit

    override fun setBaseValue(value: Any?) {
        this.value = value as? Boolean
    }
}
