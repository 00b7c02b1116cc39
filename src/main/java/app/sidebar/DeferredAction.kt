/*
 * Holds one deferred operation as a function object, with kind choosing the branch and target and
 * argument cast to what that branch needs. The branches navigate to an exchange home, build the
 * chan API, call a string callback, open the search message type sheet from the chat search
 * fragment, or drop an upload from the video conferencing creation state. The API branch returns
 * the created service; the others return Unit.
 */
package app.sidebar

import androidx.navigation.fragment.findNavController
import app.api.ChanApi
import wh.ActionChatSearchFragmentToSearchMessageTypeBottomSheet
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSortType
import fr.syvator.app.domain.entities.search.ChanMembersSortType
import fr.syvator.app.domain.entities.search.SearchMessageType
import fr.syvator.app.domain.entities.search.request.ChanHomeSortType
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import app.navigation2.Destination as Screen
import app.di.RetrofitProvider
import okhttp3.HttpUrl

class DeferredAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        val obj = target
        val arg = argument
        // Any kind outside 0 to 3 reaches the upload branch, so target must then be the creation
        // view model or the cast throws.
        return when (kind) {
            0 -> {
                (obj as SideBarViewModel).router.navigateTo(Screen.ExchangeHome(arg as String))
                Unit
            }

            // registers the sort type adapters before building the chan API
            1 -> {
                (obj as RetrofitProvider).createRetrofit(
                    arg as HttpUrl,
                    obj.builder.apply {
                        add(ChanHomeSortType.Adapter)
                        add(ChanMembersSortType.Adapter)
                        add(ChanMemberSettingsSortType.Adapter)
                    }
                ).create(
                    ChanApi::class.java
                )
            }

            2 -> {
                (obj as (String) -> Unit).invoke(
                    arg as String
                )
                Unit
            }

            3 -> {
                val item = ActionChatSearchFragmentToSearchMessageTypeBottomSheet(
                    arg as SearchMessageType
                )
                val fragment = obj as ChatSearchMessageFragment
                val navController = fragment.findNavController()
                navController.navigate(
                    item,
                )
                Unit
            }

            else -> {
                val viewModel = obj as VideoConferencingCreationViewModel
                // The uri is taken out of both uploadedUrls and the uiState attachments, so the
                // two stay in step.
                viewModel.uploadedUrls.remove(
                    (arg as UploadFileRequest).uri
                )
                // drops the request from the pending uploads atomically
                viewModel.uiState.run {
                    // If another writer replaces the value between the read and compareAndSet, the
                    // swap fails and the loop rereads and retries on the newer state, so no
                    // concurrent change is lost.
                    do {
                        val old = value
                    } while (compareAndSet(
                            old,
                            old.copy(attachments = old.attachments - arg.uri),
                        ).not())
                }
                Unit
            }
        }
    }
}
