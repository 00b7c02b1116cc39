/*
 * Poll view model that receives PollEvents through dispatch and keeps poll state in a private
 * MutableStateFlow; a retry request switches that state to loading.
 */
package fr.syvator.app.ui.chat.poll

import app.chat.BaseChatViewModel
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository
import app.storage.AppModalManager
import app.ui2.EventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import poll.PollState

class PollStateViewModel(
    chanRepository: ChanRepository,
    router: Router,
    userRepository: UserRepository,
    modalManager: AppModalManager,
    val messageRepository: MessageRepository
) : BaseChatViewModel(router, chanRepository, userRepository),
    EventDispatcher<PollEvent> {

    /**
     * Starts from PollState's defaults; update applies each copy atomically.
     */
    private val state = MutableStateFlow(PollState())

    override fun dispatch(event: PollEvent) {
        when (event) {
            is PollEvent.OnModalClosed -> {}
            PollEvent.RetryLoadDetails -> {
                // The guard leaves state untouched on repeated retries while loading, so only the
                // first flips initLoading from false to true.
                if (!state.value.initLoading) {
                    state.update { it.copy(initLoading = true) }
                }
            }
        }
    }
}
