/*
 * Hosts the Vidal screen in a Compose view: onCreateView collects the view model's UI state and
 * snackbar events while the lifecycle allows and passes them, with two locally held visibility
 * flags, to HomeContentWrapper. Filter and sort choices flow back as VidalListEvent values to the
 * view model's process method. filterBar, filterSheet and sortSheet build the filter dropdown and
 * the two bottom sheets. Each sheet reports its closing through an onVisibleChange callback and
 * does not hold its own visibility. The toolbar title is set in onResume, so it is applied again
 * each time the screen returns to the foreground.
 */
package fr.syvator.app.ui.vidal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.VidalFilterSwitchDefinition
import fr.syvator.app.domain.entities.search.request.VidalFilterType
import fr.syvator.app.domain.entities.search.request.VidalSortType
import fr.syvator.app.ui.chat.setToolbarTitle
import app.form.pager.AppTheme
import app.ui.vidal.VidalHomeArgs
import app.ui.vidal.VidalHomeFragmentBase
import app.ui.vidal.VidalListUiState

class VidalHomeFragment : VidalHomeFragmentBase() {
    /**
     * Resolved lazily from the fragment's arguments on first access, so it is only read once the
     * fragment has its arguments.
     */
    private val args by navArgs<VidalHomeArgs>()
    /**
     * Scoped to this fragment, so the same view model survives view recreation while the fragment
     * itself lives.
     */
    internal val viewModel by viewModels<VidalHomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext is valid here because onCreateView runs only while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // Collection runs only while the view's lifecycle is at least started, and reading
                // value makes the content recompose on every new state.
                val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
                // The flow has no current value, so null is passed down until the first snackbar
                // event arrives.
                val snackbarEvents = viewModel.snackbarEvents.collectAsStateWithLifecycle(initialValue = null).value
                // A bound reference to the current view model, so every event from the UI goes
                // through its process method.
                val onFilterEvent: (VidalListEvent) -> Unit = viewModel::process
                // Plain remember rather than rememberSaveable, so both flags fall back to false
                // whenever the view is recreated, for example after rotation.
                var showDrugFilter by remember { mutableStateOf(false) }
                var showSortPanel by remember { mutableStateOf(false) }
                AppTheme(false) {
                    // The visibility flags live here, and the two callbacks write them back, so
                    // opening and closing the sheets recomposes this whole content.
                    HomeContentWrapper(
                        uiState = uiState,
                        fragment = this@VidalHomeFragment,
                        showDrugFilter = showDrugFilter,
                        showSortPanel = showSortPanel,
                        onFilterEvent = onFilterEvent,
                        snackbarEvents = snackbarEvents,
                        onDrugFilterVisibleChange = { visible ->
                            showDrugFilter = visible
                        },
                        onSortPanelVisibleChange = { visible ->
                            showSortPanel = visible
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.vidal_home_title))
    }

    @Composable
    fun filterBar(uiState: VidalListUiState, onFilterEvent: (VidalListEvent) -> Unit) {
        // This flag is separate from the showDrugFilter in onCreateView, so opening this dropdown
        // does not touch the wrapper's sheet flag.
        var showDrugFilter by remember { mutableStateOf(false) }

        // Minimum intrinsic width keeps the Box as narrow as the button, and the DropdownMenu
        // positions itself relative to this Box.
        Box(
            modifier = Modifier.width(IntrinsicSize.Min),
            contentAlignment = Alignment.Center
        ) {
            // The outlined look comes from outlined colors, no elevation and a 1 dp primary border
            // on a regular Button.
            Button(
                onClick = { showDrugFilter = true },
                modifier = Modifier.height(36.dp),
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.outlinedButtonColors(),
                elevation = null,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
            ) {
                // Shows the currently applied filter type from the state, so the label only
                // changes after the view model emits new state.
                Text(stringResource(uiState.filter.type.strRes))
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.padding(0.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            DropdownMenu(
                expanded = showDrugFilter,
                onDismissRequest = { showDrugFilter = false },
                shape = MaterialTheme.shapes.large
            ) {
                // One item per enum entry, in declaration order; a click sends the event first and
                // then closes the menu.
                VidalFilterType.entries.forEach { filterType ->
                    DropdownMenuItem(
                        text = { VidalFilterTypeLabel(filterType) },
                        onClick = {
                            onFilterEvent(VidalListEvent.ChangeFilterType(filterType))
                            showDrugFilter = false
                        }
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun filterSheet(
        onVisibleChange: (Boolean) -> Unit,
        onFilterEvent: (VidalListEvent) -> Unit,
        uiState: VidalListUiState,
    ) {
        // Remembered without keys, so the lambda keeps calling the onVisibleChange from the first
        // composition even if a different callback is passed later.
        val onDismissRequest = remember {
            {
                onVisibleChange(false)
            }
        }
        ModalBottomSheet(onDismissRequest = onDismissRequest) {
            Column {
                VidalFilterSwitchDefinition.entries.forEachIndexed { index, switchDefinition ->
                    // Rows are laid out without the minimum touch-target padding around their controls.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                        VidalFilterSwitchContent(
                            filterSwitch = switchDefinition,
                            filterState = uiState,
                            onEvent = onFilterEvent,
                        )
                    }
                    // Dividers go only between rows: with three entries, indexes 0 and 1 get one
                    // and index 2 does not.
                    if (index != VidalFilterSwitchDefinition.entries.lastIndex) {
                        HorizontalDivider()
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun sortSheet(
        onVisibleChange: (Boolean) -> Unit,
        onFilterEvent: (VidalListEvent) -> Unit,
        uiState: VidalListUiState,
    ) {
        // Same keyless remember as in filterSheet, so the first onVisibleChange stays captured.
        val onDismissRequest = remember {
            {
                onVisibleChange(false)
            }
        }
        ModalBottomSheet(onDismissRequest = onDismissRequest) {
            Column {
                val sortTypes = VidalSortType.entries
                // Rows follow the declaration order of VidalSortType, with the same divider rule
                // as the filter sheet.
                sortTypes.forEachIndexed { index, sortType ->
                    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                        // Unlike the filter rows, each sort row also receives onVisibleChange, so
                        // a row itself can report that the sheet should close.
                        VidalSortFilterContent(
                            sortType = sortType,
                            uiState = uiState,
                            onFilterEvent = onFilterEvent,
                            onVisibleChange = onVisibleChange,
                        )
                    }
                    if (index != sortTypes.lastIndex) {
                        HorizontalDivider()
                    }
                }
            }
        }
    }

    /** The screen's navigation arguments (OpenIndicationAction reads its source from them). */
    internal val navArgs: VidalHomeArgs get() = args

    /** The view model as a lazy value, for readers that delegate to it (VidalSnackbarHost2). */
    internal val viewModelLazy: Lazy<VidalHomeViewModel> get() = lazy { viewModel }
}
