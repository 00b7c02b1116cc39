@file:JvmName("FocusRequests")

package app.ui.compose

import androidx.compose.ui.focus.FocusRequester

/**
 * [FocusRequester.requestFocus] for Java callers (ActionHandlerLambda's kind 0): Kotlin keeps its
 * no-argument form hidden from Java.
 */
fun requestFocus(requester: FocusRequester) {
    requester.requestFocus()
}
