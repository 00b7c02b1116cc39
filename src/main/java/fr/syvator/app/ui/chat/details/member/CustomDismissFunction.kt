/*
 * Returns to chat details by popping the back stack, and calls dismiss() when there is no
 * controller or the pop fails.
 */
package fr.syvator.app.ui.chat.details.member

import fr.syvator.app.R
import app.flow.getNavigationController

fun ChanMemberSettingsAddBottomSheet.customDismiss() {
    val controller = this.getNavigationController()
    if (controller == null || !controller.popBackStack(R.id.chat_details_fragment, false)) {
        dismiss()
    }
}
