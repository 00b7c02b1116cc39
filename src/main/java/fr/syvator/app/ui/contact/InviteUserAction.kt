/*
 * Opens a user chat with the chosen user slug, only while the step is Configuration2 with a slug.
 */
package fr.syvator.app.ui.contact

import fr.syvator.app.navigation.ChatType
import app.navigation2.Destination

internal fun ContactAddViewModel.inviteUser() {

    (state.value.step as? ContactAddViewModel.Step.Configuration2)?.userSlug?.let {
        router.navigateTo(Destination.Chat(teamSlug, ChatType.USER, it, null))
    }
}
