/*
 * Shows a reply icon centered in the available space whenever the swipe holder's state is not
 * Default, with its scale animated between 0 and 1.
 */
package app.chat

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.foundation.layout.RowScope as TopAppBarScope
import androidx.compose.material.DismissValue as SwipeState
import app.theme.AppThemeColorsProvider
import app.theme.iconTint

/**
 * Icône de réponse au swipe.
 */
@Composable
fun TopAppBarScope.SwipeToReplyIcon(swipeState: SwipeToReplyState) {
  // The target is 0 only in the Default state, and any other state grows the icon to full size,
  // with animateFloatAsState easing between the two.
  val scale by
      animateFloatAsState(
          targetValue =
              if (swipeState.holder.state.value == SwipeState.Default) 0f else 1f,
          label = "scale_animation",
      )

  Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
  ) {
    // Skips the icon once the shrinking animation reaches exactly 0, so no invisible icon stays
    // composed.
    if (scale > 0f) {
      Icon(
          imageVector = Icons.AutoMirrored.Filled.Reply,
          contentDescription = null,
          modifier = Modifier
              .scale(scale),
          tint = AppThemeColorsProvider.current.iconTint,
      )
    }
  }
}
