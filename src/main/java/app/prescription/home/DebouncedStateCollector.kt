/*
 * Pushes a text field's contents into the draft search once typing pauses. collect suspends until
 * its coroutine is cancelled and hands each value to a fresh DebouncedStateUpdater, which sets
 * only the query text.
 */
package app.prescription.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class DebouncedStateCollector(private val stateFlow: MutableState<TextFieldValue>, private val viewModel: PrescriptionHomeViewModel) {
    class DebouncedStateUpdater(private val viewModel: PrescriptionHomeViewModel){
        suspend fun update(flowValue: TextFieldValue){
            viewModel.draftSearch.setQuery(flowValue.text)
        }
    }
    suspend fun collect(){
        snapshotFlow { stateFlow.value }
            .distinctUntilChanged()
            .debounce(250L)
            .collectLatest {
                    flowValue ->
                DebouncedStateUpdater(viewModel).update(flowValue)
            }
    }
}
