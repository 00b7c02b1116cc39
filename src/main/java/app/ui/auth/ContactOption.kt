package app.ui.auth

/**
 * type is the string key for each option. Phone maps to "sms", not "phone".
 */
sealed class ContactOption {

	abstract val type: String
	abstract val value: String
	abstract val index: Int
	abstract val selected: Boolean

	/**
	 * Every field has a default: empty value, index 0 and not selected.
	 */
	data class Notification(
		override val value: String = "",
		override val index: Int = 0,
		override val selected: Boolean = false,
	) : ContactOption() {
		override val type = "notification"
	}

	data class Email(
		val email: String,
		override val index: Int,
		override val selected: Boolean,
	) : ContactOption() {

		override val type = "email"
		/**
		 * value mirrors email.
		 */
		override val value = email
	}

	data class Phone(
		val phone: String,
		override val index: Int,
		override val selected: Boolean,
	) : ContactOption() {

		override val value = phone
		override val type = "sms"
	}
}
