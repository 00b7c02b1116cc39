/*
 * Two unrelated setup callbacks chosen by kind. Kind 0 makes a pop-up-to also remove its target
 * destination, and any other kind seeds an input field with "1" and makes it required.
 */
package app.forms2

import androidx.navigation.PopUpToBuilder
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.fields.InputField

class InputConfigurer(val kind: Int) : (Any?) -> Unit {
	override fun invoke(o: Any?) {
		when (kind) {
			0 -> {
				val popUpTo = o as PopUpToBuilder
				popUpTo.inclusive = true
			}

			else -> {
				val field = o as InputField
				field.value = "1"
				field.addRule(RequiredFieldRule())
			}
		}
	}
}
