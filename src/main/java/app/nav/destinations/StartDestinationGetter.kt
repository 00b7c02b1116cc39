package app.nav.destinations

import androidx.navigation.NavGraph

internal object StartDestinationGetter : Function1<NavGraph, Int> {
	/**
	 * Maps a navigation graph to its start destination id.
	 */
	override fun invoke(destination: NavGraph): Int = destination.startDestinationId
}
