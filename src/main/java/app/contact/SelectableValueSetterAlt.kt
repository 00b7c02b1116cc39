/*
 * Behaves like SelectableValueSetter: mode 0 writes the value into the field, and every other mode
 * writes null.
 */
package app.contact

import io.github.brarotro.kotoseform.fields.SelectableField

internal class SelectableValueSetterAlt(
    private val mode: Int,
    private val value: String,
) : Function1<SelectableField<String>, Unit> {
    override fun invoke(selectableField: SelectableField<String>) {
        selectableField.value = if (mode == 0) value else null
    }
}
