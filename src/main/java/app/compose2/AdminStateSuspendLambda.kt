package app.compose2

import androidx.compose.runtime.ProduceStateScope
import fr.syvator.app.ui.directory.SpecificTeamHomeViewModel
import kotlinx.coroutines.flow.collectLatest

/** Produces whether the current user holds the admin right in the view model's team. */
class AdminStateSuspendLambda(private val viewModel: SpecificTeamHomeViewModel) {
    suspend fun invoke(scope: ProduceStateScope<Boolean>) {
        AdminState.of(viewModel.userRepository, viewModel.args.team).collectLatest { scope.value = it.isAdmin }
    }
}
