/*
 * A form field with no value that draws nothing until view is replaced; setBaseValue ignores all
 * input.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class EmptyField(tag: String) : Field<Unit>(tag) {

    private var content: @Composable () -> Unit = {}

    override var view: @Composable () -> Unit
        get() = content
        set(value) {
            content = value
        }

    override fun setBaseValue(data: Any?) {}
}
