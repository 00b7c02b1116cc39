/*
 * Reusable lambda that sets inclusive on any PopUpToBuilder it receives.
 */
package app.nav.destinations

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
	override fun invoke(popUpTo: PopUpToBuilder) {
		popUpTo.inclusive = true
	}
}
