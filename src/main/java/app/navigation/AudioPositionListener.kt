package app.navigation

import androidx.compose.runtime.MutableState
import e6.t0_2
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import w5.d0_2
import w5.h0_2
import w5.p_2
import w5.r_2
import w5.s_2
import w5.v_2
import w5.w_2
import w5.x_2
import y5.b_2

class AudioPositionListener(
    private val onPositionChanged: MutableState<(Any, AudioRecordDataUpdate) -> Unit>,
    private val fragment: ExchangeChatFragment,
    private val playingState: MutableState<Boolean>,
) : x_2.c_2 {
    // Last duration sent, so that an update is only emitted when it changes
    private var lastDurationMs: Long = 0L
    override fun A(value: Int) {}
    override fun E(flag: Boolean) {}
    override fun H(items: List<*>) {}
    override fun I(value: Int, flag: Boolean) {}
    override fun P(value: w_2) {}
    override fun Q(first: Int, second: Int) {}
    override fun a0(isPlaying: Boolean) {
        // Update playingState so the timecode refreshes can resume/stop appropriately
        playingState.value = isPlaying
    }

    override fun b(value: h0_2) {}
    override fun c(value: v_2) {}
    override fun e(value: Int) {}
    override fun g(
        code: Int,
        first: x_2.d_2,
        second: x_2.d_2,
    ) {}
    override fun i(value: s_2) {}
    override fun k(flag: Boolean) {}
    override fun m(value: Int, flag: Boolean) {}
    /**
     * On state 4 only, the player is set to 0 and playedMs 0 is reported.
     */
    override fun n(state: Int) {
        if (state == 4) {
            fragment.navigator.g(0L)
            val data = AudioRecordDataUpdate(false, false, playedMs = 0L)
            onPositionChanged.value(fragment.navigator, data)
        }
    }
    override fun o(value: x_2.a_2) {}
    override fun v(value: b_2) {}
    override fun w(value: v_2) {}
    override fun x(value: r_2) {}
    override fun y(value: d0_2) {}
    override fun V(value: p_2, code: Int) {}
    /**
     * This emits nothing while the duration stays the same. Between those changes,
     * AudioProgressUpdater reports the position while playingState is true.
     */
    override fun T(player: t0_2, events: x_2.b_2) {
        // Clamp negative values to zero
        val duration = player.x().coerceAtLeast(0L)
        val position = player.l().coerceAtLeast(0L)
        // Emit only when the duration changes
        if (duration != lastDurationMs) {
            lastDurationMs = duration
            val data = AudioRecordDataUpdate(durationMs = duration, playedMs = position)
            onPositionChanged.value(player, data)
        }
    }
}
