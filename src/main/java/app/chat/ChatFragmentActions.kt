/*
 * Bundles five callbacks into one function type, picking the action by caseIndex and casting
 * target and argument to what that case needs, so a mismatched pair fails with ClassCastException.
 * Case 1 ignores the argument and reads a State; the others forward it to navigation, a view model
 * or navigation options.
 */
package app.chat

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import android.net.Uri
import androidx.navigation.NavOptionsBuilder
import app.navigation.ChatNavigator
import fr.syvator.app.domain.entities.IAggregatedLightUser
import navigation.NavigationCommand
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationFragment

class ChatFragmentActions(
    private val caseIndex: Int,
    private val target: Any,
) : (Any?) -> Any? {
    /**
     * Any caseIndex outside 0 to 3, negative values included, takes the last branch.
     */
    override operator fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> (target as ChatFragment).run {
            ChatNavigator.sendFileUpload(documentRouter, o as ChatViewModel.FileToUpload)
        }
        1 -> {
            (target as State<IntOffset>).value
        }
        2 -> {
            (target as SharedFilesDetailsViewModel).process(
                ShareAction.UploadExternalAttachment(o as Uri)
            )
        }
        3 -> {
            val b = target as NavigationCommand.NavigateTo
            (o as NavOptionsBuilder).apply {
                launchSingleTop = false
                // Nothing is popped unless the command names a route; inclusive then decides
                // whether that route itself is removed too.
                b.popUpToRoute?.let { route ->
                    popUpTo(route) { inclusive = b.inclusive }
                }
            }
            Unit
        }
        else -> {
            (target as VideoConferencingCreationFragment)
                .viewModel
                .send(CreationIntent.SetAssignedUser((o as IAggregatedLightUser).slug))
        }
    }
}
