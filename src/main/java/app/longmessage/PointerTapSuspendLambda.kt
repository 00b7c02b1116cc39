package app.longmessage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult

/**
 * Suspends until the pointer scope is cancelled. A tap is skipped when skipTap returns true.
 * Otherwise body gets the character offset from the latest layout.
 */
internal suspend fun PointerTapSuspendLambda(
  pointerScope: PointerInputScope,
  skipTap: (Offset) -> Boolean,
  layoutResult: MutableState<TextLayoutResult>,
  body: (Int) -> Unit
) {
  pointerScope.detectTapGestures(
    onTap = { offset ->
      if (!skipTap(offset)) {
        body(layoutResult.value.getOffsetForPosition(offset))
      }
    }
  )
}
