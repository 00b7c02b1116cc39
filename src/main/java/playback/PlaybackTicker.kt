package playback

/**
 * Drives a playback's progress tick by tick (app.chat.ChatCallbacks kind 5 runs one tick): while a
 * [listener] is set, each tick advances [clock] and then tells the listener.
 */
class PlaybackTicker(
    var listener: Listener? = null,
    val clock: PlaybackClock = PlaybackClock(),
) {
    /** Told after each tick. */
    fun interface Listener {
        fun onTick()
    }
}
