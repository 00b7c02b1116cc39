package io.github.brarotro.kotoseform.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.dsl.SelectionGroupDslMarker
import io.github.brarotro.kotoseform.groups.SelectionGroup


import app.text.StringResource

@SelectionGroupDslMarker
public open class SelectableField<ValueType>(
    tag: String? = null,
    public override val selectableValue: ValueType,
    defaultLabelForValue: StringResource? = null,
) : Field<ValueType>(tag), ISelectableField<ValueType> {

    // The parent group, when this field is part of a selection group.
    @Suppress("UNCHECKED_CAST")
    public val selectionGroup: SelectionGroup<ValueType>?
        get() = parent as? SelectionGroup<ValueType>

    /**
     * The label is held in Compose state, so views reading labelForValueState recompose whenever
     * labelForValue is set.
     */
    private val labelForValueMutableState = mutableStateOf(defaultLabelForValue)

    public val labelForValueState: State<StringResource?> = labelForValueMutableState

    public var labelForValue: StringResource?
        get() = labelForValueMutableState.value
        set(value) {
            labelForValueMutableState.value = value
        }

    override fun onValueChanged() {}

    /**
     * Inside a group, the group decides what is selected. The return stops the toggle below from
     * also running.
     */
    public fun select() {
        val selectionGroup = selectionGroup
        if (selectionGroup != null) {
            selectionGroup.select(this)
            return
        }
        // Without a group, selecting toggles between the selectable value and no value.
        value = if (value == null) selectableValue else null
    }

    @Suppress("UNCHECKED_CAST")
    override fun setBaseValue(value: Any?) {
        // Inside a group the value is written to the group, not to this field. Single takes it as
        // one value, and Multiple takes it as a collection through setValues. The casts
        // are unchecked, so a value of the wrong type is not caught here.
        when (val selectionGroup = selectionGroup) {
            is SelectionGroup.Single -> selectionGroup.setValue(value as ValueType?)
            is SelectionGroup.Multiple -> selectionGroup.setValues(value)
            null -> this.value = value as ValueType
        }
    }

    /**
     * Held in state for the same reason as the label: setting appearance recomposes readers of
     * appearanceState.
     */
    private val appearanceMutableState = mutableStateOf(SelectableFieldAppearance())

    public val appearanceState: State<SelectableFieldAppearance> = appearanceMutableState

    public var appearance: SelectableFieldAppearance
        get() = appearanceMutableState.value
        set(value) {
            appearanceMutableState.value = value
        }

    override var view: @Composable () -> Unit = {}
}
