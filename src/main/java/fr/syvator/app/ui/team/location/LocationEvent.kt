/*
 * Two location-screen events, each overriding toString with a fixed label; the search-click event
 * also prints its team text.
 */
package fr.syvator.app.ui.team.location

sealed class LocationEvent {
    data object FinishActivityEvent : LocationEvent() {
        override fun toString(): String {
        return "FinishActivity"
        }
    }

    data class OnSearchButtonClickedEvent(val team: String) : LocationEvent() {
        override fun toString(): String {
        return "OnSearchButtonClicked(team=$team)"
        }
    }
}
