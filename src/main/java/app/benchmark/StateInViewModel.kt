/*
 * Builds the same UiState as the Compose-based view model, using only Flow operators in
 * viewModelScope. Each textFlow value goes through simulateNetworkCall, the heavy computation runs
 * once, and flow2 items are merged with the latest flow2Agg values. Every stage is shared eagerly,
 * so the work starts when the view model is created, not when stateFlow is first collected.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.benchmark

import android.os.Trace
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.collections.immutable.implementations.immutableList.SmallPersistentVector

class StateInViewModel() : ViewModel() {
    val textFlow = MutableStateFlow(0)

    /**
     * combine emits only after all five inputs have produced a value. The three stateIn inputs
     * supply "nok", "0" and an empty list at once, so the first emission waits on flow1 and the
     * flatMapLatest branch. stateFlow holds UiState() until then.
     */
    val stateFlow: StateFlow<UiState> = combine(
        stateInTextFlow(textFlow).stateIn(viewModelScope, SharingStarted.Eagerly, "nok"),
        stateInBigNum().stateIn(viewModelScope, SharingStarted.Eagerly, "0"),
        flow0.stateIn(viewModelScope, SharingStarted.Eagerly, kotlinx.collections.immutable.persistentListOf()),
        flow1,
        flow2.flatMapLatest { items ->
            flow2Agg.map { tag ->
                items.map {
                    (it + tag.joinToString("")).take(16)
                }.take(16).joinToString()
            }
        }
    ) { text, bigNumber, result, item, aggregatedItem ->
        UiState(text, bigNumber, item, aggregatedItem, result)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    init {
        Trace.beginSection("StateIn VM")
    }
}
