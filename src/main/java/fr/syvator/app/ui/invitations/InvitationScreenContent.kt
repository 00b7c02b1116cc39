/*
 * Lays out the invitation screen with InvitationContactScaffold as the top bar,
 * InvitationContactContent2 as the bottom bar and InvitationScaffoldContent as the body, all given
 * the same activity.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Screen root: the top bar, bottom bar and scaffold body.
 */
class InvitationScreenContent(
    val viewModelState: State<*>,
    val activity: InvitationContactActivity,
    val keyboardController: SoftwareKeyboardController?,
) {
    @Composable
    operator fun invoke() {
        // The padding that Scaffold hands to the body is passed on, so the body stays clear of
        // both bars.
        Scaffold(
            topBar = { InvitationContactScaffold(activity)() },
            bottomBar = { InvitationContactContent2(activity)() },
        ) { padding ->
            InvitationScaffoldContent(viewModelState, activity, keyboardController)(padding)
        }
    }
}
