package fr.syvator.app.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import app.chat.SwitchableAction
import fr.syvator.app.domain.entities.IMessages

/**
 * The way the chat's list (laid out from the bottom, newest first) has come within two items of an
 * end, for the next page to load there: [SwitchableAction] kind 0, which
 * `LoadMore` derives its state from.
 */
val LazyListState.direction: IMessages.Direction?
    get() = SwitchableAction(0, this)() as IMessages.Direction?
