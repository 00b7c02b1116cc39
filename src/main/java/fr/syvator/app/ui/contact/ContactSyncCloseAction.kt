package fr.syvator.app.ui.contact

import androidx.compose.runtime.MutableState

/**
 * Finishes the activity once the sync state reports that it is done.
 */
internal class ContactSyncCloseAction(
    private val activity: ContactSyncActivity,
    private val contactState: MutableState<ContactSyncViewModel.State>,
) {
    /**
     * The state is checked once per call, so a later switch to done needs another call.
     */
    fun run() {
        if (this.contactState.value.done) {
            this.activity.finish()
        }
    }
}
