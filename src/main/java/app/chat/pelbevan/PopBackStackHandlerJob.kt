/*
 * Calls onPopBackStack for a PopBackStack event and discards its Boolean result.
 */
package app.chat.pelbevan

internal fun PopBackStackHandlerJob(
  previousEvent: NavigationEvent,
  onPopBackStack: () -> Boolean,
) {
  when (previousEvent) {
    NavigationEvent.PopBackStack -> onPopBackStack()
  }
}
