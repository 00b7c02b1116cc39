package app.contact

import io.github.brarotro.kotoseform.fields.SelectableField

private class SelectableValueSetterAlt(
    private val mode: Int,
    private val value: String,
) : Function1<SelectableField, Unit> {
    override fun invoke(selectableField: SelectableField) {
        // Same as SelectableValueSetter: mode 0 sets the value, and other modes clear it.
        selectableField.setValue(if (mode == 0) value else null)
    }
}
