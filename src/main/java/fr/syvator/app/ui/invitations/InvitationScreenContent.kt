package fr.syvator.app.ui.invitations

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.material3.ScaffoldKt

/**
 * Screen root: the top bar, bottom bar and scaffold body, each wrapped under its own fixed key.
 */
class InvitationScreenContent(
    val viewModelState: androidx.compose.runtime.MutableState<*>,
    val activity: InvitationContactActivity,
    val scaffoldState: SoftwareKeyboardController,
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): kotlin.Unit {
        // When bits 3 of changed equal 2 and composer.v() is true, the whole screen is skipped.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val topBar = androidx.compose.runtime.internal.rememberComposableLambda(1476699283, InvitationContactTopBar(activity), composer)
            val bottomBar = androidx.compose.runtime.internal.rememberComposableLambda(1726800562, InvitationContactBottomBar(activity), composer)
            androidx.compose.material3.Scaffold(
                null,
                topBar,
                bottomBar,
                null,
                null,
                0,
                0L,
                0L,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(-750853336, InvitationScaffoldContent(viewModelState, activity, scaffoldState), composer),
                composer,
                805306800,
                505,
            )
        }
        return kotlin.Unit
    }
}
