/*
 * Runs one of several UI callbacks chosen by the integer kind, treating target as the object to
 * act on and payload as its argument, each cast to the type that kind expects. A single class can
 * then stand in for several different no-argument callbacks. The kind and the types of target and
 * payload must match, or a cast fails when the callback is invoked.
 */
package app.support

import fr.syvator.app.ui.invitations.InvitationViewModel
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareBottomSheetFragment
import app.link.LinkItem
import app.sidebar.SideBarAction
import app.sidebar.SideBarViewModel
import androidx.compose.ui.platform.UriHandler
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * callback action
 */
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : () -> Unit {
    /**
     * The suppression covers the cast to a function type in the else branch, which cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind other than 0, 1 or 2 falls to the else branch, so an unknown kind is handled as
        // an invitation callback.
        when (kind) {
            0 -> {
                // These casts sit outside the try, so a wrong target or payload type throws
                // instead of being logged.
                val uriHandler = target as UriHandler
                val link = payload as LinkItem
                try {
                    uriHandler.openUri(link.uri)
                } catch (e: Exception) {
                    Timber.d(e, "Failed to open uri")
                }
            }
            1 -> {
                val fragment = target as VideoConferencingShareBottomSheetFragment
                // The result is posted to the parent's fragment manager under the key "shareTo"
                // before dismissing, so a listener registered there can read the chosen share type
                // from "type".
                fragment.parentFragmentManager.setFragmentResult("shareTo", bundleOf("type" to (payload as VideoConferencingShareType)))
                fragment.dismiss()
            }
            2 -> {
                val viewModel = target as SideBarViewModel
                // Cancel and Close both do nothing here; only Execute has an effect.
                when (payload as SideBarAction) {
                    SideBarAction.Cancel -> Unit
                    SideBarAction.Execute -> {
                        // Logs the current account out (its cache kept). With no current account,
                        // Execute silently does nothing.
                        val id = viewModel.sessionRepository.accountDataSource.currentAccount()?.slug
                        if (id != null) {
                            // The logout runs in the view model's scope, so it is cancelled if
                            // that view model is cleared first.
                            viewModel.viewModelScope.launch {
                                viewModel.sessionRepository.logoutFromAccount(id, false)
                            }
                        }
                    }
                    SideBarAction.Close -> Unit
                }
            }
            else -> (target as (InvitationViewModel.AggregatedAccountInvitation) -> Unit)
                .invoke(payload as InvitationViewModel.AggregatedAccountInvitation)
        }
    }
}
