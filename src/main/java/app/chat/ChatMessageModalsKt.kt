package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.syvator.app.ui.chat.MessageModalInPayload

@Composable
fun ActionRow(actionType: MessageActionType, onAction: (MessageActionType) -> Unit) {
    // The click hands actionType to onAction; it is rebuilt only when actionType or onAction change.
    val onClick = remember(actionType, onAction) { { onAction(actionType) } }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon comes from actionType.iconRes and the label from actionType.labelRes. Each MessageActionType
        // must supply both.
        Icon(painterResource(actionType.iconRes), contentDescription = null)
        Text(stringResource(actionType.labelRes))
    }
}

@Composable
fun MessageModal(
    payload: MessageModalInPayload,
    canReply: Boolean,
    react: (String) -> Unit,
    action: (MessageActionType) -> Unit,
) {
    // An archived message offers only Copy. The order built here is the order handed to
    // ChatMessageListContent.
    val actions = buildList<MessageActionType> {
        if (payload.isArchived) {
            add(MessageActionType.Copy)
        } else {
            addAll(payload.observationItems)
            add(MessageActionType.Copy)
            if (canReply) {
                add(MessageActionType.Reply)
            }
            if (payload.canShare) {
                add(MessageActionType.Share)
            }
            // Pin or UnPin appears only while payload.pin (the pin's reminder) is null. With a reminder set,
            // neither is added.
            if (payload.pin == null) {
                if (payload.isPinned) add(MessageActionType.UnPin) else add(
                    MessageActionType.Pin
                )
            }
            if (canReply) {
                add(MessageActionType.Reminder)
            }
            if (payload.canDelete) {
                add(MessageActionType.Delete)
            }
        }
    }
    // canReply reaches the list content only through actions, which depends on it.
    val content = remember(payload, react, actions, action) { ChatMessageListContent(payload, actions, react, action) }
    LazyColumn(modifier = Modifier.fillMaxWidth(), content = content)
}


@Composable
fun ReactionsRow(onReact: (String) -> Unit) {
    // Codes keep their given order, and duplicates are not removed.
    val o = EmojiPatterns.featuredCodes

    val r0: MutableList<String> = ArrayList()
    for (codePoint in o) {
        var str: String? = null
        try {
            // For example, "1F600" gives 0x1F600, which is above 0xFFFF, so toChars returns a
            // surrogate pair and str has length 2.
            str = String(Character.toChars(codePoint.toInt(16)))
        } catch (th2: Exception) {
            // codes that are not valid hexadecimal code points are left out
        }
        if (str != null) r0.add(str)
    }
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        for (emoji in r0) {
            IconButton(onClick = { onReact(emoji) }) {
                Text(emoji, fontSize = 24.sp)
            }
        }
    }
}


/**
 * Returns null for every input.
 */
object NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }

}

class ReactionsItemContent(
    val onReact : (String) -> Unit
) {
    /** The reaction row at the top of the sheet; the reaction goes to onReact as it is. */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        ReactionsRow(onReact)
    }

}

class ActionIndexLambda(
    val contentType: NullLambda,
    val actions: List<MessageActionType>,
) : (Int) -> Any? {
    /**
     * Always returns null. actions.get(p1) still throws for an index outside the list.
     */
    override fun invoke(p1: Int): Any? {
        actions.get(p1)
        return null
    }
}


class ActionItemContent(
    val actions: List<MessageActionType>,
    val onAction: (MessageActionType) -> Unit,
) {
    /** The row of the action at index, which must lie within actions. */
    @Composable
    operator fun invoke(c2: LazyItemScope, index: Int) {
        val actionType = actions[index]
        ActionRow(actionType, onAction)
    }

}
