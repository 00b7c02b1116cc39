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

		/** Copy under the flag's other name, as ToggleItemSelectionAction calls it. */
		fun copy(isSelected: Boolean): Notification = copy(selected = isSelected)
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

		/** Copy under the flag's other name, as ToggleItemSelectionAction calls it. */
		fun copy(isSelected: Boolean): Email = copy(selected = isSelected)
	}

	data class Phone(
		val phone: String,
		override val index: Int,
		override val selected: Boolean,
	) : ContactOption() {

		override val value = phone
		override val type = "sms"

		/** Copy under the flag's other name, as ToggleItemSelectionAction calls it. */
		fun copy(isSelected: Boolean): Phone = copy(selected = isSelected)
	}

	/** This option with its selection flag set to [selected] (AuthScreens' method rows). */
	fun withSelected(selected: Boolean): ContactOption = when (this) {
		is Notification -> copy(selected = selected)
		is Email -> copy(selected = selected)
		is Phone -> copy(selected = selected)
	}

	/** The selection flag under the name ToggleItemSelectionAction and AuthScreens read. */
	val isSelected: Boolean get() = selected

	/** The options under the names ToggleItemSelectionAction and AuthScreens use. */
	typealias EmailOption = Email
	typealias PhoneOption = Phone
	typealias NotificationOption = Notification
}
