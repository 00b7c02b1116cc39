/*
 * Shows a jump-to-bottom button over a message list and decides what a tap does. The button is
 * visible when later messages remain to load or the list can scroll backward. A tap either asks
 * the callbacks to load the later messages or animates the list to item 0, and it always clears
 * the unread flag. The button colours animate between the app theme and Material colours according
 * to useCustomColor.
 */
package app.chat

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import app.form.pager.AppTheme
import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun JumpToBottomOverlay(
  messages: ChatMessages?,
  boxScope: BoxScope,
  chatState: ChatMessageCallbacks,
  scope: CoroutineScope,
  listState: LazyListState,
  useCustomColor: MutableState<Boolean>,
  scrollOffset: MutableState<Dp>,
  hasUnreadFlag: MutableState<Boolean>
) {
  // derivedStateOf recomposes only when canScrollBackward flips, not on every scroll frame.
  val canScroll by remember { derivedStateOf { listState.canScrollBackward } }
  // Both colours fade over 250 ms whenever useCustomColor flips, rather than jumping.
  val containerColor by animateColorAsState(
    targetValue = if (useCustomColor.value) AppTheme.LocalAppColorScheme.current.onPrimary.value else MaterialTheme.colorScheme.secondaryContainer,
    animationSpec = tween(durationMillis = 250),
    label = "flash_jump_to_bottom_container"
  )
  val iconColor by animateColorAsState(
    targetValue = if (useCustomColor.value) AppTheme.LocalAppColorScheme.current.onSecondary.value else MaterialTheme.colorScheme.onSecondaryContainer,
    animationSpec = tween(durationMillis = 250),
    label = "flash_jump_to_bottom_icon"
  )

  JumpToBottomButton(
    visible = (messages?.hasMore?.after ?: false) || canScroll,
    onClick = remember(messages, chatState, scope, listState) { {
      val hasMore = messages?.hasMore
      // When later messages are still unloaded, it loads them instead of scrolling, because item 0
      // is not yet the end of the conversation; otherwise it scrolls to index 0.
      if (hasMore != null && hasMore.after) chatState.onLoadMore(IMessages.Direction.AFTER)
      else scope.launch { listState.animateScrollToItem(0) }
      // Runs after either branch, so any tap clears the unread indicator.
      hasUnreadFlag.value = false
    }},
    // Lifts the button above the area whose height is kept in scrollOffset
    modifier = with(boxScope) { Modifier.align(Alignment.BottomEnd) }.offset { IntOffset(0, -scrollOffset.value.roundToPx()) },
    containerColor = containerColor,
    contentColor = iconColor
  )
}
