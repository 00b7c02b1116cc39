package io.github.brarotro.kotoseform

import app.text.StringResource

/**
 * ValidationError for a particular field.
 */
abstract class ValidationError {

	/**
	 * Error message to be displayed in the user interface.
	 */
	abstract val error: StringResource

	/**
	 * If true, the error is shown as a warning, otherwise as an error.
	 */
	open val asWarning: Boolean = false

	/**
	 * If true, the error will not be shown in the user interface.
	 */
	open val isSilent: Boolean = false

	/**
	 * Error reported on the mandatory field.
	 */
	object Required : ValidationError() {
		/**
		 * A new StringResource is built on every read rather than stored.
		 */
		override val error: StringResource
			get() = StringResource(R.string.validation_error_field_required)
	}

	/**
	 * Error reported on the section or group with a [io.github.brarotro.kotoseform.groups.SelectionGroup].
	 */
	object RequiredSelectableSection : ValidationError() {
		override val error: StringResource
			get() = StringResource(R.string.validation_error_required_selectable_section)
	}

	/**
	 * Warning reported when the phone number may be invalid.
	 */
	object PhoneIsValid : ValidationError() {
		/**
		 * This is the only error here shown as a warning. The others keep the default of false.
		 */
		override val asWarning: Boolean = true

		override val error: StringResource
			get()  = StringResource(R.string.validation_warning_phone_invalid)
	}

	/**
	 * Error reported when the phone number has an incorrect length.
	 */
	object PhoneIncorrectLength : ValidationError() {
		override val error: StringResource
			get()  = StringResource(R.string.validation_error_phone_incorrect_length)
	}

}
