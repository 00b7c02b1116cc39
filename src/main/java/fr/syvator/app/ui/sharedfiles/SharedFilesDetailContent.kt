/*
 * Draws the guest list of a shared-files detail screen from the current SharedFilesState2 value
 * and connects its callbacks to the detail fragment. Copying a code runs DispatchAction(3,
 * detailFragment). Adding or removing a guest sends a ShareAction to the fragment's view model.
 */
package fr.syvator.app.ui.sharedfiles

import app.ui.callbacks.DispatchAction
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class SharedFilesDetailContent(
    private val contentPadding: PaddingValues,
    private val detailFragment: SharedFilesDetailFragment,
    private val stateHolder: State<SharedFilesState2>
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Reading stateHolder.value inside this composable makes the list recompose each time the
        // state changes.
        with(stateHolder.value) {
            // Each callback is remembered with detailFragment as its key, so the same lambda is
            // passed on every recomposition until the fragment changes. The delete callback
            // forwards the tapped guest's index unchanged as RemoveInvitation(index).
            GuestsList(
                Modifier.fillMaxSize().padding(contentPadding),
                invitations,
                running,
                removableFilesGuests,
                onCodeCopied = remember(detailFragment) { DispatchAction(3, detailFragment).let { copied -> { copied.invoke(); Unit } } },
                onPlusClick = remember(detailFragment) { { detailFragment.viewModel.process(ShareAction.AddGuest) } },
                onGuestDeleteClick = remember(detailFragment) { { index: Int -> detailFragment.viewModel.process(ShareAction.RemoveInvitation(index)) } },
            )
        }
    }
}
