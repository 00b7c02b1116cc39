/*
 * Sets a selectable field to the stored value when mode is 0 and clears it to null for any other
 * mode, for example mode 1.
 */
package app.contact

import io.github.brarotro.kotoseform.fields.SelectableField

private class SelectableValueSetter(
    private val mode: Int,
    private val value: String,
) : Function1<SelectableField<String>, Unit> {
    override fun invoke(selectableField: SelectableField<String>) {
        selectableField.value = (
            if (mode == 0) value else null
        )
    }
}
