/*
 * Groups selectable fields into single-choice or multiple-choice sets. select and the setters
 * write each option's value: its selectableValue when the option is chosen, null otherwise.
 * propagateSelectionChange then re-evaluates the elements registered under the group's tag and
 * reports the new value to the form. The selection is derived from the field values and is not
 * stored in the group.
 */
package io.github.brarotro.kotoseform.groups

import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.ValidationTriggerSource
import io.github.brarotro.kotoseform.dsl.SelectionGroupDslMarker
import io.github.brarotro.kotoseform.fields.SelectableField
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.text.StringResource

@SelectionGroupDslMarker
sealed class SelectionGroup<ValueType>(
    tag: String? = null,
    val title: StringResource? = null
) : Group(tag) {

    abstract fun select(field: SelectableField<ValueType>)

    abstract fun clearSelection()

    // Re-evaluates the elements depending on this group and reports the new value to the form.
    fun propagateSelectionChange() {
        // Without a tag nothing is re-evaluated or reported, because the form's maps and change
        // callback are keyed by tag.
        tag?.let {tag ->
            form?.enabledMap?.get(tag)?.forEach { it.evaluateEnabled() }
            form?.visibilityMap?.get(tag)?.forEach { it.evaluateVisibility() }
            form?.customConditionMap?.get(tag)?.forEach { it.evaluateCustomCondition() }
            when (this) {
                is Multiple -> form?.onFieldValueChange(tag, selectedValues)
                is Single -> form?.onFieldValueChange(tag, selectedValue)
            }
        }
    }

    /**
     * Recomputed from fields on each access, keeping only the selectable options in their original
     * order.
     */
    val selectableFields: ImmutableList<SelectableField<ValueType>> get() =
        fields.filterIsInstance<SelectableField<ValueType>>()
            .takeIf { list -> list.all { it is SelectableField<*> } }
            ?.toImmutableList() ?: persistentListOf()

    /**
     * enableDeselection lets a click on the chosen option clear it, and it is also what lets
     * clearSelection do anything.
     */
    class Single<ValueType>(
        tag: String? = null,
        title: StringResource? = null,
        val enableDeselection: Boolean = false
    ) : SelectionGroup<ValueType>(tag, title) {

        override fun select(field: SelectableField<ValueType>) {
            val oldValue = field.value
            // Clearing every option first keeps at most one value set.
            selectableFields.forEach { it.value = null }
            // Example: with enableDeselection, selecting the already chosen field gives a non-null
            // oldValue, so the field ends up null and nothing is selected. Without it, the field
            // is always reselected.
            field.value = if (oldValue == null || !enableDeselection) field.selectableValue else null
            propagateSelectionChange()
            // Errors are computed after the change and passed to every field, not only to the
            // options.
            val errors = validate(triggerSource = ValidationTriggerSource.VALUE_CHANGE, includeHidden = false)
            fields.forEach {
                it.onParentValidationChanged(errors)
            }
        }

        override fun clearSelection() {
            // Without enableDeselection the selection stays, but dependents are still
            // re-evaluated.
            if (enableDeselection)
                selectableFields.forEach { it.value = null }
            propagateSelectionChange()
        }

        fun setSelectedValue(value: ValueType?) {
            if (value == null) {
                clearSelection()
                return
            }
            // A value that matches no option leaves the selection unchanged.
            selectableFields.firstOrNull {
                it.selectableValue == value
            }?.let{ selectableField ->
                select(selectableField)
            }
            propagateSelectionChange()
        }

        // The single chosen value is the first option holding a non-null value.
        val selectedValue: ValueType? get() = selectableFields.firstOrNull{ it.value != null }?.value

        @Suppress("UNCHECKED_CAST")
        fun setValue(value: Any?) {
            val newValue = value as? ValueType
            // Skipping an unchanged value matters because select toggles, so reapplying the
            // current value with deselection enabled would clear it.
            if (newValue == selectedValue) {
                return
            }
            setSelectedValue(newValue)
        }
    }

    class Multiple<ValueType>(
        tag: String? = null,
        title: StringResource? = null
    ) : SelectionGroup<ValueType>(tag = tag, title = title) {

        override fun select(field: SelectableField<ValueType>) {
            // Toggles only this option; the other options keep their state.
            field.value = if (field.value == null) field.selectableValue else null
            propagateSelectionChange()
            val errors = validate(triggerSource = ValidationTriggerSource.VALUE_CHANGE, includeHidden = false)
            fields.forEach {
                it.onParentValidationChanged(errors)
            }
        }

        override fun clearSelection() {
            selectableFields.forEach { it.value = null }
            propagateSelectionChange()
        }

        fun setSelectedValues(value: ImmutableList<ValueType>) {

            // Example: with options A, B and C, passing [C, A] selects A and C and clears B.
            // Values that match no option are ignored.
            selectableFields.forEach { option ->
                option.value = value.firstOrNull {
                    option.selectableValue == it
                }
            }
            propagateSelectionChange()
        }

        @Suppress("UNCHECKED_CAST")
        fun setValues(values: Any?) {
            setSelectedValues(
                (values as? Collection<ValueType>)?.toImmutableList() ?: persistentListOf()
            )
        }

        /**
         * Values are listed in option order, not in the order passed to setSelectedValues.
         */
        val selectedValues: ImmutableList<ValueType> get() =
            selectableFields.mapNotNull { it.value }.toImmutableList()
    }
}
