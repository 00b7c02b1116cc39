/*
 * Turns changes to a Compose state into side effects: snapshotFlow reads messagesState and hands
 * each new value to ChatMessagesEmitter. A changed value restarts the blink effect in
 * coroutineScope, keeping its Job in jobState so the previous one is cancelled first. If the error
 * flag was set, it also clears the flag and starts a list scroll in the scope passed to collect.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatMessagesCollector(
    private val messagesState: State<RecentMessageChanged>,
    private val coroutineScope: CoroutineScope,
    private val jobState: MutableState<Job?>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val listState: LazyListState,
) {

    /**
     * Suspends for as long as the calling coroutine keeps collecting; cancelling that coroutine
     * stops watching the state.
     */
    suspend fun collect(scope: CoroutineScope) {
        snapshotFlow { messagesState.value }.collect(
            ChatMessagesEmitter(
                coroutineScope,
                scope,
                jobState,
                loadingState,
                errorState,
                listState,
            ),
        )
    }

    class ChatMessagesEmitter(
        private val coroutineScope: CoroutineScope,
        private val scope: CoroutineScope,
        private val jobState: MutableState<Job?>,
        private val loadingState: MutableState<Boolean>,
        private val errorState: MutableState<Boolean>,
        private val listState: LazyListState,
    ) : FlowCollector<RecentMessageChanged> {

        override suspend fun emit(value: RecentMessageChanged) {
            if (value.hasChanged) {
                jobState.value?.cancel()
                jobState.value =
                    coroutineScope.launch { chatBlinkEffect(loadingState) }
                if (errorState.value) {
                    errorState.value = false
                    // The scroll runs in its own coroutine, so emit returns without waiting for it
                    // to finish.
                    scope.launch {
                        listScrollEffect(listState)
                    }
                }
            }
        }
    }
}
