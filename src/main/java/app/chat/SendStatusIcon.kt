/*
 * Maps a message send status to a fixed-size icon: drawable resources for sending and sent, a
 * Material vector for failed, and nothing for NONE.
 */
package app.chat

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SendStatus
import io.github.brarotro.kotoseutils.PainterRes

/**
 * Small per-message send-state glyph.
 * Renders nothing for [SendStatus.NONE].
 */
@Composable
fun SendStatusIcon(status: SendStatus, modifier: Modifier, size: Dp) {
  // Keying remember on status rebuilds the painter source only when the status changes.
  val res =
      remember(status) {
        when (status) {
          SendStatus.SENDING -> PainterRes(res = R.drawable.pending_24px)
          SendStatus.SENT -> PainterRes(res = R.drawable.check_circle_24px)
          SendStatus.FAILED -> PainterRes(vector = Icons.Filled.ErrorOutline)
          SendStatus.NONE -> null
        }
      }
  // The early return for NONE emits no composable, so the caller's modifier and size take no
  // space.
  val painter = res?.getPainterComposable() ?: return
  Icon(painter = painter, contentDescription = null, modifier = modifier.size(size))
}
