package fr.syvator.app.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import fr.syvator.app.domain.entities.IMessages

/**
 * The way the chat's list (laid out from the bottom, newest first) has reached an end, for the next
 * page to load there: the oldest message shown, [IMessages.Direction.BEFORE]; the newest,
 * [IMessages.Direction.AFTER]; null in between or while the list is empty.
 */
val LazyListState.direction: IMessages.Direction?
    get() {
        val info = layoutInfo
        val visible = info.visibleItemsInfo
        return when {
            info.totalItemsCount == 0 || visible.isEmpty() -> null
            visible.last().index == info.totalItemsCount - 1 -> IMessages.Direction.BEFORE
            firstVisibleItemIndex == 0 -> IMessages.Direction.AFTER
            else -> null
        }
    }
