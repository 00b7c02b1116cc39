/*
 * Pushes a text field's contents into the history search once typing pauses. collect turns the
 * field's state into a flow with snapshotFlow and hands each settled value to a fresh
 * DebouncedSecondStateUpdater, which sets the query text.
 */
package app.prescription.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class DebouncedSecondStateCollector(private val stateFlow: MutableState<TextFieldValue>, private val viewModel: PrescriptionHomeViewModel) {
    class DebouncedSecondStateUpdater(private val viewModel: PrescriptionHomeViewModel){
        suspend fun update(flowValue: TextFieldValue){
            viewModel.historySearch.setQuery(flowValue.text)
        }
    }
    suspend fun collect(){
        snapshotFlow { stateFlow.value }
            .distinctUntilChanged()
            .debounce(250L)
            .collectLatest {
                    flowValue ->
                DebouncedSecondStateUpdater(viewModel).update(flowValue)
            }
    }
}
