/*
 * Calls the supplied isEnabled callback whenever a PopBackStack action is collected.
 */
package app.pelbevan.planning

class ActionStateCollector(
	private val isEnabled: () -> Boolean,
) {
	fun collect(status: NavigationAction) {
		when (status) {
			NavigationAction.PopBackStack -> {
				isEnabled()
			}
		}
	}
}
