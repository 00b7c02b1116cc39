/*
 * Audio playback state update whose fields all default to null, so each may be omitted.
 */
package fr.syvator.app.domain.entities

data class AudioRecordDataUpdate(
    val isPlaying: Boolean? = null,
    val isPaused: Boolean? = null,
    val loading: Boolean? = null,
    val buffering: Boolean? = null,
    val durationMillis: Long? = null,
    val currentPositionMillis: Long? = null
)
