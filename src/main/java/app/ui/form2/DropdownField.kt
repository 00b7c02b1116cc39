package app.ui.form2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.fields.DropdownOption

/**
 * A field holding the chosen options as a list; its view is set by the form that builds it
 * (ChipsFieldContent shows them as chips).
 */
class DropdownField<T>(tag: String?) : Field<List<DropdownOption<T>>>(tag) {
    override lateinit var view: @Composable () -> Unit

    /**
     * A value that is not a list becomes null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setBaseValue(value: Any?) {
        this.value = value as? List<DropdownOption<T>>
    }
}
