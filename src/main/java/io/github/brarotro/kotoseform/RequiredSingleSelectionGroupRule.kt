/*
 * Group rule that passes only when exactly one selectable field of the group has a non-null value.
 */
package io.github.brarotro.kotoseform

import io.github.brarotro.kotoseform.groups.SelectionGroup

class RequiredSingleSelectionGroupRule(
	private val group: SelectionGroup<*>,
) : ValidationRule.Group(ValidationError.RequiredSelectableSection) {

	override fun isValid(): ValidationError? {
		val selectedCount = group.selectableFields.count { field ->
			field.value != null
		}

		// No selection and several selections both report the error.
		if (selectedCount == 1) {
			return null
		}

		return this.error
	}


}
