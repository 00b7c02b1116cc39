/*
 * Turns a team's observed list of strings into a Boolean Compose state: collectInto subscribes to
 * the repository flow for the view model's team and passes each emitted list to a sink that
 * overwrites the state.
 */
package app.chan.form

import androidx.compose.runtime.MutableState
import app.chan.form.TeamViewModel
import kotlinx.coroutines.flow.FlowCollector

class CanCreateChanCollector(private val viewModel: TeamViewModel) {
    class ChanCreationSink(private val mutableState: MutableState<Boolean>): FlowCollector<List<String>> {

        // A chan can only be created by a member holding the chan-creation right
        override suspend fun emit(value: List<String>) {
            // Both strings must be present; an empty list gives false.
            val canCreate = value.contains("member") && value.contains("chan-creation")
            mutableState.value = canCreate
        }
    }

    suspend fun collectInto(item: MutableState<Boolean>) {
        viewModel.userRepository
            .observeTeam(viewModel.team)
            .collect(CanCreateChanCollector.ChanCreationSink(item))
    }

}
