package fr.syvator.app.ui.chat

import androidx.compose.runtime.MutableState

class PlayingStateListener(val playingState: MutableState<Boolean>) : w5.x_2.c_2 {
    /**
     * Writes each reported playing flag straight into the Compose state that the UI reads.
     */
    override fun a0(isPlaying: Boolean) {
        playingState.value = isPlaying;
    }
}
