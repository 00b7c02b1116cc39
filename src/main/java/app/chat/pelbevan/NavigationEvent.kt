/*
 * Navigation events from the view model; PopBackStack asks the screen to leave.
 */
package app.chat.pelbevan

sealed class NavigationEvent {
  data object PopBackStack : NavigationEvent()
}
