/*
 * Form field holding an optional Dp; its view must be assigned before it is read.
 */
package app.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import io.github.brarotro.kotoseform.Field

class ViewField(tag: String?) : Field<Dp>(tag) {
    override lateinit var view: @Composable () -> Unit

    override fun setBaseValue(value: Any?) {
        // Any input that is not a Dp, including null, clears the value.
        this.value = value as? Dp
    }
}
