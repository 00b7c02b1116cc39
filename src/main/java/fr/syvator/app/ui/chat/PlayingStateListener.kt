/*
 * Copies a media3 player's playing flag into Compose state on every change, driving recomposition.
 */
package fr.syvator.app.ui.chat

import androidx.compose.runtime.MutableState

class PlayingStateListener(val playingState: MutableState<Boolean>) : androidx.media3.common.Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playingState.value = isPlaying;
    }
}
