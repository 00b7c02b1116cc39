package io.github.brarotro.kotoseform.dsl

import io.github.brarotro.kotoseform.RequiredSingleSelectionGroupRule
import io.github.brarotro.kotoseform.ValidationTriggerSource
import io.github.brarotro.kotoseform.ensureSingleTags
import io.github.brarotro.kotoseform.groups.SelectionGroup

/**
 * A DSL builder for single-selection input fields.
 */
class SingleSelectionGroupBuilder<ValueType : Any?> : SelectableGroupBuilder<ValueType>() {
    /**
     * Defines if this selection group must validate.
     */
    var isRequired = false

    /**
     * Defines if this selection group is allowed to be deselected.
     */
    var enableDeselection = false

    /**
     * Build the group with current values.
     */
    @JvmSynthetic
    override fun build(): SelectionGroup.Single<ValueType> {
        // The builder's current enableDeselection value is passed in here, so changing the builder
        // afterwards does not affect this group.
        return SelectionGroup.Single<ValueType>(tag, title, enableDeselection).apply {
            // The required rule is added before the fields and before validation, so a validation
            // on build already applies it.
            if (this@SingleSelectionGroupBuilder.isRequired) addRule(
                RequiredSingleSelectionGroupRule(this)
            )
            isEnabledCondition = this@SingleSelectionGroupBuilder.isEnabledCondition
            isVisibleCondition = this@SingleSelectionGroupBuilder.isVisibleCondition
            this@SingleSelectionGroupBuilder.fields.ensureSingleTags()
            addFields(this@SingleSelectionGroupBuilder.fields)
            if (validateOnBuild) {
                validate(ValidationTriggerSource.FORM, false)
            }
        }
    }
}
