/*
 * Events sent from the location modal: dismissing it, or adding a chosen city pair; each prints a
 * fixed, readable toString label.
 */
package fr.syvator.app.ui.team.location

sealed class LocationModalEvent {
    data object IgnoreLocationModalEvent : LocationModalEvent() {
        override fun toString(): String {
        return "IgnoreLocationModal"
        }
    }
    data class AddFullCityEvent(val fullCity: Pair<String, String>) : LocationModalEvent() {
        override fun toString(): String {
        return "AddFullCity(fullCity=$fullCity)"
        }
    }
}
