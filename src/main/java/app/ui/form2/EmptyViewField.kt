/*
 * A Field with no value that ignores base values and shows ProgressPreview.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class EmptyViewField(tag: String?) : Field<Unit>(tag) {
    override fun setBaseValue(baseValue: Any?) {
    }

    override var view: @Composable () -> Unit = {
        ProgressPreview()
    }
}
