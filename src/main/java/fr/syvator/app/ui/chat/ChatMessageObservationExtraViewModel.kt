package fr.syvator.app.ui.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.chat.BaseChatViewModel
import app.datasource2.TeamSessionStore
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The observation extra screen's view model: the patient document types of the chat's team, among
 * which the observation's document is picked.
 */
class ChatMessageObservationExtraViewModel(
    savedStateHandle: SavedStateHandle,
    router: Router,
    chanRepository: ChanRepository,
    userRepository: UserRepository,
    sessionStore: TeamSessionStore,
) : BaseChatViewModel(router, chanRepository, userRepository) {

    /** The chat the observation belongs to (the screen's "key" argument). */
    val key: MessageStoreKey = requireNotNull(savedStateHandle.get<MessageStoreKey>("key")) {
        "Argument \"key\" is marked as non-null but was passed a null value"
    }

    data class UiState(
        val isLoading: Boolean = true,
        val documents: List<Config.Document> = emptyList(),
    )

    /** Loading until the team's config is known; then its patient document types. */
    val state: StateFlow<UiState> = sessionStore.observeConfig(key.team)
        .map { config ->
            UiState(
                isLoading = config == null,
                documents = config?.patientDocumentTypes.orEmpty(),
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())
}
