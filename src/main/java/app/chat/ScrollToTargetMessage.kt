package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.animateScrollBy as animateFloatValueScoped
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.message.TargetMessage
import timber.log.Timber

/**
 * Fait défiler la liste jusqu'au message ciblé, puis la décale de 68 dp. Si le message ciblé est
 * absent de la liste, revient en bas quand il n'y a plus de messages après et que [visibleCount]
 * vaut 0.
 */
internal class ScrollToTargetMessage(
    private val messages: ChatMessages?,
    private val message: TargetMessage?,
    private val scrollState: LazyListState,
    private val density: Density,
    private val visibleCount: State<Int>,
) {
  /**
   * Returns without scrolling when messages are null or empty, no target is set, or a page is
   * loading.
   */
  suspend fun run() {
    if (messages == null) return
    if (messages.messages.isEmpty()) return

    val targetMessage = message ?: return

    if (messages.loading) return

    val targetMessageIndex = messages.messages.indexOfFirst { it.id == targetMessage.id }
    // Target not loaded: only when nothing remains after and visibleCount is 0 does it fall back
    // to index 0.
    if (targetMessageIndex == -1) {
      // Message cible absent de la liste
      if (!messages.hasMore.after && visibleCount.value == 0) {
        Timber.i("Force scroll to bottom")
        scrollState.scrollToItem(0) // Scroll to the last message (bottom)
      }
    } else {
      scrollState.scrollToItem(
          targetMessageIndex
      ) // Scroll to the target message
      // Negative 68 dp in pixels, e.g. -136 px at density 2.0.
      val offset = with(density) { -68.dp.toPx() }

      scrollState.animateFloatValueScoped(offset)
    }
  }
}
