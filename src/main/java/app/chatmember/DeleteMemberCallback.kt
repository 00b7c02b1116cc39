package app.chatmember

import androidx.lifecycle.viewModelScope
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.launch

/**
 * Wraps the delete-member logic into a callback:
 * 1. Sets loading flag if not already loading.
 * 2. Launches coroutine to call repository and post result to viewmodel.
 */
public class DeleteMemberCallback(
    private val viewModel: ChanMemberSettingsEditViewModel,
    private val teamKey: TeamStoreKey,
    private val slug: String,
) : () -> Unit {
    override fun invoke() {
        val loading = viewModel.loadingFlag
        // While a request is in flight, repeated calls return here, so only one delete is sent.
        if (loading.value) return

        // The flag is set before launching. DeleteMemberJob clears it only on error.
        loading.value = true
        viewModel.viewModelScope.launch {
            DeleteMemberJob(viewModel, teamKey, slug).invoke()
        }
    }
}
