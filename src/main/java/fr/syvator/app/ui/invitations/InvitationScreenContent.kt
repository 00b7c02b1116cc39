package fr.syvator.app.ui.invitations

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Screen root: the top bar, bottom bar and scaffold body.
 */
class InvitationScreenContent(
    val viewModelState: State<*>,
    val activity: InvitationContactActivity,
    val scaffoldState: SoftwareKeyboardController?,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Scaffold(
            topBar = { TopAppBar(title = {}, navigationIcon = { InvitationContactContent(activity)() }) },
            bottomBar = { InvitationContactContent2(activity)() },
        ) { padding ->
            InvitationScaffoldContent(viewModelState, activity, scaffoldState)(padding)
        }
    }
}
