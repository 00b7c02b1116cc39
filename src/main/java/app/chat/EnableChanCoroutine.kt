package app.chat

import app.repository.ArchiveChanCall
import app.repository.RepositoryCalls
import app.store.toTeamStoreKey
import fr.syvator.app.domain.entities.chan.ArchiveChanRequest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.ChatViewModel

suspend fun ChatViewModel.EnableChanCoroutine(messageKey: MessageStoreKey) {
    val repository = chanRepository
    val key: TeamStoreKey = messageKey.toTeamStoreKey()
    val request = ArchiveChanRequest(false)
    RepositoryCalls.execute(repository, ArchiveChanCall(repository, key, request, null))
    // Cleared only after execute returns, so if the call throws, sharePending stays set.
    sharePending = false
}
