package playback

/**
 * Counts the ticks of a [PlaybackTicker].
 */
class PlaybackClock {

    /** The ticks counted so far. */
    var ticks: Long = 0
        private set

    /** Counts one tick. */
    fun tick() {
        ticks++
    }
}
