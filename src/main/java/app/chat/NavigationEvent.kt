/*
 * Closed set of navigation events; NavToHome is its only, stateless case.
 */
package app.chat

sealed class NavigationEvent {

	data object NavToHome : app.chat.NavigationEvent()
}
