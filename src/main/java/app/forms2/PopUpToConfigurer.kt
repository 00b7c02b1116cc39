/*
 * Sets whether popping up to a destination also removes that destination, using the flag given at
 * construction.
 */
package app.forms2

import androidx.navigation.PopUpToBuilder

class PopUpToConfigurer(val inclusive: Boolean) : (PopUpToBuilder) -> Unit {
	override fun invoke(popUpTo: PopUpToBuilder) {
		popUpTo.inclusive = inclusive
	}
}
