/*
 * One-shot events that the view model sends to the screen.
 */
package app.ui.usermedicalshare

import fr.syvator.app.domain.entities.IAggregatedLightUser

sealed class UiEvent {

    data class SelectUser(val user: IAggregatedLightUser) : UiEvent()

    data object PopFragment : UiEvent()
}
