/*
 * Starts three independent collectors in the caller's scope that keep the view model's form in
 * step with its data. User and title emissions are pushed into the fields tagged "assigned-user"
 * and "title". Config changes show or hide the "waiting-room-group" group. A tag that is missing
 * or resolves to another type is skipped through the safe cast or null check.
 */
package app.hilt

import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.setValue
import io.github.brarotro.kotoseform.setVisibleCondition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

fun CoroutineScope.onResume(viewModel: VideoConferencingCreationViewModel) {
    launch {
        // collectLatest cancels unfinished handling of an earlier value when a newer one arrives.
        viewModel.userFlow.collectLatest { lightUserFieldData ->
            (viewModel.form().getFieldByTag("assigned-user") as? LightUserDataField)?.setValue(lightUserFieldData)
        }
    }
    launch {
        viewModel.titleFlow.collectLatest {
            (viewModel.form().getFieldByTag("title") as? InputField)?.setValue(it)
        }
    }

    launch {
        // A null config or null feature list becomes an empty list, which hides the group; it is
        // shown only while "lobby" is listed.
        viewModel.configRepository.observe(viewModel.configKey)
            .map { it?.visioFeatures ?: emptyList() }
            .collectLatest { visioFeatures ->
                viewModel.form().getGroupByTag("waiting-room-group")
                    ?.setVisibleCondition(Condition(visioFeatures.contains("lobby")))
            }
    }
}
