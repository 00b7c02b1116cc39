package io.github.brarotro.kotoseform

import io.github.brarotro.kotoseform.fields.PhoneData

/**
 * This rule means that field is required.
 * [isValid] returns [ValidationError.Required] when the value is null or blank.
 *
 * @param ValueType - type of the value in the field
 */
class RequiredFieldRule<ValueType> : ValidationRule.Field<ValueType>() {

	/**
	 * Blank means empty or whitespace only. For PhoneData only the phone text is checked, so its
	 * other parts never satisfy the rule.
	 */
	override fun isValid(value: ValueType?): ValidationError? = when {
		value == null -> ValidationError.Required
		value is String && value.isBlank() -> ValidationError.Required
		value is PhoneData && value.phone.isBlank() -> ValidationError.Required
		else -> null
	}

}
