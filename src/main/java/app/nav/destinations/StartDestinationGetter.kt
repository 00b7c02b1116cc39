package app.nav.destinations

internal object StartDestinationGetter : Function1<NavDestination, Int> {
	/**
	 * Maps a destination to its start destination id, startDestId.
	 */
	override fun invoke(destination: NavDestination): Int = destination.startDestId
}
