/*
 * Keeps a chat chan's destination current by turning the repository's chan stream into payloads
 * and passing each complete one to resolveChatDestination. For each chan emission, flatMapLatest
 * picks a combined stream: the full chan plus team user state, and also the partner chan when the
 * chan is in an exchange. A newer chan emission cancels the previous inner stream. collectLatest
 * cancels an unfinished resolution when a new payload arrives.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel.ExchangeChatResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

internal suspend fun BaseChatViewModel.WatchChanLambda(
    key: TeamStoreKey,
) {
    // Observe the chan with its user (and, for an exchange, the other chan), then resolve the chat destination.
    (
        chanRepository
            .observeChan(key)
            .flatMapLatest { chan ->
                if (chan == null)
                    // A missing chan emits null, which filterNotNull drops, so nothing is resolved
                    // until the chan exists.
                    flowOf(null)
                else {
                    val topchan = chan.exchangeTopchan
                    val team = key.team
                    if (topchan == null && chan.exchangeSubchan == null) {// not part of an exchange
                        val me = chanRepository.observeChanFull(key)
                        val currentUser = userRepository.observeTeamState(team)
                        combine(
                            me,
                            currentUser,
                            ::FullChanFlowLambda,
                        )
                    } else {// part of an exchange: the other chan of the conversation is observed too
                        // A missing side falls back to this chan's own slug. For example, with no
                        // topchan, subchan "b" and key slug "a" equal to chan.slug, top is "a", so
                        // chan "b" is observed.
                        val top = topchan ?: chan.slug
                        val subchan = chan.exchangeSubchan ?: chan.slug
                        val me = chanRepository.observeChanFull(key)
                        val otherChan =
                            when (key.slug) {
                                top -> chanRepository.observeChan(TeamStoreKey(team, subchan))
                                else -> chanRepository.observeChan(TeamStoreKey(team, top))
                            }
                        // Only the full chan is deduplicated, so consecutive equal values of it do
                        // not re-emit.
                        combine(
                            me.distinctUntilChanged(),
                            otherChan,
                            userRepository.observeTeamState(team),
                            ::ExchangeFlowLambda,
                        )
                    }
                }
            }
    ).filterNotNull()
        .collectLatest { payload ->
            val chan = payload.currentChan
            val currentUser = payload.currentUser
            // Payloads lacking the full chan or the user are skipped silently.
            if (chan != null && currentUser != null) {
                if (
                    chan.exchangeTopchan == null &&
                    chan.exchangeSubchan == null
                ) {
                    resolveChatDestination(
                        key = key,
                        currentUser = currentUser,
                        chan = chan,
                        otherChan = null,
                    )
                } else {
                    val top =
                        chan.exchangeTopchan ?: chan.slug
                    // The pair is ordered top then sub: if the key is the top chan, it goes first
                    // and the partner second; otherwise the two swap.
                    val firstChan =
                        when {
                            key.slug == top -> chan
                            else -> payload.otherChan
                        }
                    val secondChan =
                        when {
                            key.slug == top -> payload.otherChan
                            else -> chan
                        }
                    resolveChatDestination(
                        key = key,
                        currentUser = currentUser,
                        chan = chan,
                        otherChan = ExchangeChatResult(
                            topChan = firstChan,
                            subChan = secondChan,
                        ),
                    )
                }
            }
        }
}
