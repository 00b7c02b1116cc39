package fr.syvator.app.ui.vidal

import androidx.compose.runtime.Composable
import app.ui.vidal.VidalListUiState

/** The drug filter sheet under the name HomeScaffoldContent opens it by: [VidalHomeFragment.filterSheet]. */
@Composable
internal fun VidalHomeFragment.DrugFilterSheet(
    state: VidalListUiState,
    onStateChange: (Boolean) -> Unit,
    dispatch: (VidalListEvent) -> Unit,
) {
    filterSheet(onVisibleChange = onStateChange, onFilterEvent = dispatch, uiState = state)
}

/** The sort sheet under the name HomeScaffoldContent opens it by: [VidalHomeFragment.sortSheet]. */
@Composable
internal fun VidalHomeFragment.VidalSortSheet(
    state: VidalListUiState,
    onStateChange: (Boolean) -> Unit,
    dispatch: (VidalListEvent) -> Unit,
) {
    sortSheet(onVisibleChange = onStateChange, onFilterEvent = dispatch, uiState = state)
}

/** The switch row inside VidalFilterSwitchContent's clickable surface: its label and switch. */
@Composable
internal fun VidalFilterSwitchRow(
    onSwitchChanged: (VidalListEvent) -> Unit,
    filterSwitch: fr.syvator.app.domain.entities.search.request.VidalFilterSwitchDefinition,
    filterState: VidalListUiState,
) {
    VidalFilterSwitchContent(filterSwitch = filterSwitch, filterState = filterState, onEvent = onSwitchChanged)
}

/** A sort row as VidalHomeFragment's sort sheet names its arguments: [VidalSortFilterContent]. */
@Composable
internal fun VidalSortFilterContent(
    sortType: fr.syvator.app.domain.entities.search.request.VidalSortType,
    uiState: VidalListUiState,
    onFilterEvent: (VidalListEvent) -> Unit,
    onVisibleChange: (Boolean) -> Unit,
) {
    VidalSortFilterContent(onSortChanged = onVisibleChange, onFilterEvent = onFilterEvent, sortType = sortType, filterState = uiState)
}
