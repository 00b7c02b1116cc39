package fr.syvator.app.ui.vidal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.vidal.VidalListUiState
import app.ui2.PlSnackbarEvent

/**
 * The vidal home screen as VidalHomeFragment calls it, with the sheet flags it owns and their
 * change callbacks: [HomeContentWrapper]'s scaffold, the flags handed on as states that read the
 * given values and report changes to the callbacks.
 */
@Composable
internal fun HomeContentWrapper(
    uiState: VidalListUiState,
    fragment: VidalHomeFragment,
    showDrugFilter: Boolean,
    showSortPanel: Boolean,
    onFilterEvent: (VidalListEvent) -> Unit,
    snackbarEvents: PlSnackbarEvent?,
    onDrugFilterVisibleChange: (Boolean) -> Unit,
    onSortPanelVisibleChange: (Boolean) -> Unit,
) {
    HomeContentWrapper(
        snackbarState = snackbarEvents,
        fragment = fragment,
        onQueryChange = onFilterEvent,
        state = uiState,
        showDrugFilter = CallbackState(showDrugFilter, onDrugFilterVisibleChange),
        showSortPanel = CallbackState(showSortPanel, onSortPanelVisibleChange),
    )()
}

/** A flag owned by the caller: [value] is what it passed, a write goes to [onChange]. */
private class CallbackState(
    private val current: Boolean,
    private val onChange: (Boolean) -> Unit,
) : MutableState<Boolean> {
    override var value: Boolean
        get() = current
        set(value) = onChange(value)

    override fun component1(): Boolean = value

    override fun component2(): (Boolean) -> Unit = onChange
}
