/*
 * Shows a small floating button that slides in when jumpToBottomVisible is true and out when it is
 * false, driven by a transition between VISIBLE and GONE.
 */
package app.chat

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ShowJumpToBottom(
    jumpToBottomVisible: Boolean,
    onClicked: () -> Unit,
    jumpToBottomModifier: Modifier,
    backgroundColor: Color,
    contentColor: Color
) {
    // bouton pour atteindre le bas de la liste
    val transition = updateTransition(
        targetState = if (jumpToBottomVisible) VisibilityState.VISIBLE else VisibilityState.GONE,
        label = "chat_jump_to_bottom_transition"
    )

    // The offset animates between -16dp when GONE and 16dp when VISIBLE.
    val offset = transition.animateDp { visibility ->
        if (visibility == VisibilityState.GONE) {
            (-16).dp
        } else {
            16.dp
        }
    }.value

    // The button exists only while the offset is positive, so it leaves composition once a hide
    // animation crosses zero.
    if (offset > 0.dp) {
        SmallFloatingActionButton(
            onClicked,
            jumpToBottomModifier.offset(x = (-16).dp, y = -offset),
            FloatingActionButtonDefaults.smallShape,
            backgroundColor,
            contentColor,
            FloatingActionButtonDefaults.elevation(),
            content = JumpToBottomComposables.arrowDownIconLambda
        )
    }
}
