package fr.syvator.app.ui.chat

/**
 * Each command except Release names its target by URL.
 */
sealed interface PlayerCommand {
    /** Plays [url]. */
    data class Play(val url: String) : PlayerCommand

    /** Pauses [url]. */
    data class Pause(val url: String) : PlayerCommand

    /** Moves [url] to [positionMillis]. */
    data class SetPosition(val url: String, val positionMillis: Long) : PlayerCommand

    /** Releases the player. */
    data object Release : PlayerCommand
}
