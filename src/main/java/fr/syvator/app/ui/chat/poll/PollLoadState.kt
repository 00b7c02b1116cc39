/*
 * A sealed load state for polls whose only case is Initial.
 */
package fr.syvator.app.ui.chat.poll

sealed class PollLoadState {
    object Initial : PollLoadState()
}
