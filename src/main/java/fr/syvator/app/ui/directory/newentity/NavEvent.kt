/*
 * Navigation requests sent from the new-entity view model to the fragment.
 */
package fr.syvator.app.ui.directory.newentity

sealed interface NavEvent {
    data object PopBackStack : NavEvent
    data class NavToEntity(val team: String, val slug: String) : NavEvent
}
