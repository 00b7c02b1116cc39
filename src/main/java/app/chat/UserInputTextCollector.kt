/*
 * Scrolls a ScrollState in response to text input: a snapshotFlow over ActionThunk(1, textState,
 * listState) passes through UserInputTextFlow and io.c0_2, and each resulting pair scrolls to its
 * second value.
 */
package app.chat

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector

class UserInputTextCollector(
    private val textState: m0.i,
    private val listState: ScrollState,
) {

    suspend fun collect() {
        io.c0_2(
            app.chat.UserInputTextFlow(
                snapshotFlow(ActionThunk(1, textState, listState)),
            ),
        ).collect(
            ListScrollEmitter(listState),
        )
    }

    class ListScrollEmitter(
        private val listState: ScrollState,
    ) : FlowCollector<Pair<CharSequence, Int>> {

        override suspend fun emit(value: Pair<CharSequence, Int>) {
            // Suspends until the animation ends or is cancelled, so this collector handles the
            // next pair only after that.
            listState.animateScrollTo(value.second)
        }
    }
}
