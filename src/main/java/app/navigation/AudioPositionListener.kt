package app.navigation

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

class AudioPositionListener(
    private val onPositionChanged: MutableState<(Any, AudioRecordDataUpdate) -> Unit>,
    private val fragment: ExchangeChatFragment,
    private val playingState: MutableState<Boolean>,
) : Player.Listener {
    // Last duration sent, so that an update is only emitted when it changes
    private var lastDurationMs: Long = 0L
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Update playingState so the timecode refreshes can resume/stop appropriately
        playingState.value = isPlaying
    }

    /**
     * On state 4 only, the player is set to 0 and playedMs 0 is reported.
     */
    override fun onPlaybackStateChanged(state: Int) {
        if (state == 4) {
            fragment.audioPlayer.seekTo(0L)
            val data = AudioRecordDataUpdate(false, false, currentPositionMillis = 0L)
            onPositionChanged.value(fragment.audioPlayer, data)
        }
    }
    /**
     * This emits nothing while the duration stays the same. Between those changes,
     * AudioProgressUpdater reports the position while playingState is true.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // Clamp negative values to zero
        val duration = player.duration.coerceAtLeast(0L)
        val position = player.currentPosition.coerceAtLeast(0L)
        // Emit only when the duration changes
        if (duration != lastDurationMs) {
            lastDurationMs = duration
            val data = AudioRecordDataUpdate(durationMillis = duration, currentPositionMillis = position)
            onPositionChanged.value(player, data)
        }
    }
}
