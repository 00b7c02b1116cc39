/*
 * Renders the chan actions card for one chan from the chan's archive and moderator status, the
 * separate moderatorFlag, the favorite state and five callbacks, holding no state of its own.
 */
package app.ui.chat

import androidx.compose.runtime.Composable
import app.ui.chat.ChatDetailsCallbacks2 as ChatDetailsCallbacks
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.ui.chat.details.showChanActionsCard

class ChatDetailsItemContent(
        val chan: FullChan,
        val moderatorFlag: Boolean,
        val state: ChanDetailsUiState,
        val callbacks: ChatDetailsCallbacks,
    ) {


        @Composable
        operator fun invoke() {
            // The arguments are positional, so their order must match showChanActionsCard's
            // parameter list.
            showChanActionsCard(
                chan.isArchived,
                chan.isModerator,
                moderatorFlag,
                state.favorite,
                callbacks.onLeaveChan,
                callbacks.onDisableChan,
                callbacks.onEnableChan,
                callbacks.onAskToBecomeModerator,
                callbacks.toggleFavorite
            )
        }

    }
