/*
 * Events a Vidal list screen raises for paging, filtering and sorting; the switch toggle carries
 * the whole switch definition, as VidalFilterSwitchContent sends it.
 */
package fr.syvator.app.ui.vidal

import fr.syvator.app.domain.entities.search.request.VidalFilterSwitchDefinition
import fr.syvator.app.domain.entities.search.request.VidalFilterType
import fr.syvator.app.domain.entities.search.request.VidalSortType

sealed interface VidalListEvent {
    data object LoadNextPage : VidalListEvent
    data class ChangeFilterType(val type: VidalFilterType) : VidalListEvent
    data class SetSort(val sort: VidalSortType) : VidalListEvent
    data class ToggleFilterSwitch(val type: VidalFilterSwitchDefinition) : VidalListEvent
}
