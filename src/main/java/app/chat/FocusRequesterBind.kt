@file:JvmName("FocusRequesterBind")

package app.chat

import androidx.compose.ui.focus.FocusRequester

/**
 * Asks [requester]'s node for the focus, for Java callers (`DirectionOrSafeRunAction`): the no-argument
 * `requestFocus()` is hidden from Java in the build's Compose UI.
 */
fun bind(requester: FocusRequester) {
    requester.requestFocus()
}
