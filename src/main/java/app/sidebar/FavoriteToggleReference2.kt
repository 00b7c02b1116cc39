/*
 * Works as a click callback: it ignores clicks while `requestLoading` is set, otherwise sets it
 * and launches CloseChatAction in the view model's scope.
 */
package app.sidebar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FavoriteToggleReference(private val viewModel: SideBarRouteModalViewModel) : () -> Unit {

    override fun invoke() {
        val state = viewModel.state
        if (state.value.requestLoading) return

        // The flag is set before the coroutine is launched, so a second click that arrives right
        // away hits the early return.
        state.update { it.copy(requestLoading = true) }
        viewModel.viewModelScope.launch {
            CloseChatAction(viewModel)
        }
    }
}
