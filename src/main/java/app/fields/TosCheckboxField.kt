package app.fields

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

/**
 * The ToS checkbox field, rendered as a checkbox bound to its boolean value.
 *
 */
class TosCheckboxField(val checked:Boolean): Field<Boolean>("isTosChecked") {



    /**
     * Any non-Boolean input becomes null, which the checkbox shows as unchecked.
     */
    override fun setBaseValue(value: Any?) {
        this.value = value as? Boolean
    }



    /**
     * Built at construction and capturing this field, so it always reads and writes this
     * instance's value.
     */
    override var view: @Composable () -> Unit = TosCheckboxContent(this)


}
