package io.github.brarotro.kotoseform

/**
 * A base class for all the rules to be validated.
 */
sealed class ValidationRule {
	/**
	 * This rule gets called whenever the field is validated; [isValid] returns null if the value is valid.
	 *
	 * @property ValueType type of value in field to be validated
	 */
	abstract class Field<ValueType> : ValidationRule() {
		/**
		 * The value may be null. Returns null when valid, otherwise the error to report.
		 */
		abstract fun isValid(value: ValueType?): ValidationError?
	}

	/**
	 * This rule gets called whenever the group is validated.
	 *
	 * @property error [ValidationError] to report when the group is invalid
	 */
	abstract class Group(val error: ValidationError) : ValidationRule() {
		/**
		 * Takes no value, so implementations read their own state. They may return the error given
		 * here or a different one.
		 */
		abstract fun isValid(): ValidationError?
	}
}
