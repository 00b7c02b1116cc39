/*
 * A string form field drawn by composeViewLambda mode 0, which carries change and delete actions
 * for the rendered input.
 */
package app.ui.form

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class ComposeStringField(
    value: String?,
    val change: ClickAction,
    val delete: CallbackAction
) :
    Field<String>(null) {

    /**
     * Composable element as a field's view
     */
    override var view: @Composable () -> Unit = composeViewLambda(this, 0)

    init {
        this.value = value
    }

    override fun setBaseValue(value: Any?) {
        // A value that is not a String becomes null instead of throwing.
        this.value = value as? String
    }
}
