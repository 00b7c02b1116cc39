/*
 * Option field for a multiple-choice group, whose default view passes this field to the imported
 * composable of the same name.
 */
package io.github.brarotro.kotoseform.fields.selectable

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.fields.selectable.MultipleSelectionField
import io.github.brarotro.kotoseform.fields.SelectableField
import app.text.StringResource

class MultipleSelectionField<ValueType>(
    tag: String? = null,
    selectableValue: ValueType,
    labelForValue: StringResource? = null
) : SelectableField<ValueType>(tag, selectableValue, labelForValue) {

    private var view2: @Composable (() -> Unit) = {
        MultipleSelectionField(this)
    }
    /**
     * The property is backed by view2, so assigning a new renderer replaces the default one.
     */
    override var view: @Composable (() -> Unit)
        get() = view2
        set(value) {
            view2 = value
        }
}
