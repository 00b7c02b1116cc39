/*
 * Builds a multiple-selection group from the builder's tag, title, conditions and fields. Unlike
 * the single-selection builder, it adds no rule of its own.
 */
package io.github.brarotro.kotoseform.dsl

import io.github.brarotro.kotoseform.ValidationTriggerSource
import io.github.brarotro.kotoseform.ensureSingleTags
import io.github.brarotro.kotoseform.groups.SelectionGroup

/**
 * A DSL builder for multi-selection input fields.
 */
class MultipleSelectionGroupBuilder<ValueType : Any?> : SelectableGroupBuilder<ValueType>() {
    /**
     * Build the group with current values.
     */
    @JvmSynthetic
    override fun build(): SelectionGroup.Multiple<ValueType> {
        return SelectionGroup.Multiple<ValueType>(tag, title).apply {
            isEnabledCondition = this@MultipleSelectionGroupBuilder.isEnabledCondition
            isVisibleCondition = this@MultipleSelectionGroupBuilder.isVisibleCondition
            // ensureSingleTags runs on the builder's list before addFields, so its check covers
            // every field before the group takes any.
            this@MultipleSelectionGroupBuilder.fields.ensureSingleTags()
            addFields(this@MultipleSelectionGroupBuilder.fields)
            // Validation runs last, once the conditions and fields are set, so it sees the
            // finished group.
            if (validateOnBuild) {
                validate(ValidationTriggerSource.FORM, false)
            }
        }
    }
}
