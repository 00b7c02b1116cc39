package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow

/**
 * [flow]'s values as a composition-local state (ChanMembersSettingsFragment's uiState and
 * searchRequest): [collectAsMutableState], called with the flow as its argument.
 */
@Composable
fun <T> collectState(flow: StateFlow<T>): MutableState<T> = flow.collectAsMutableState()
