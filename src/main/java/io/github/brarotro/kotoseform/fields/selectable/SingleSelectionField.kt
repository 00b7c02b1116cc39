/*
 * Option field for a single-choice group, whose default view passes this field to the imported
 * composable of the same name.
 */
package io.github.brarotro.kotoseform.fields.selectable

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.fields.SelectableField
import app.text.StringResource

class SingleSelectionField<ValueType>(
    tag: String? = null,
    selectableValue: ValueType,
    labelForValue: StringResource? = null
) : SelectableField<ValueType>(tag, selectableValue, labelForValue) {

    private var view3: @Composable (() -> Unit) = {
        SingleSelectionField(this)
    }
    /**
     * The property is backed by view3, so assigning a new renderer replaces the default one.
     */
    override var view: @Composable (() -> Unit)
        get() = view3
        set(value) {
            view3 = value
        }
}
