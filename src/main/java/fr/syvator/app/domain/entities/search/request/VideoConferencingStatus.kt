/*
 * Lists the three video-conferencing states. Each one carries its JSON string, given both as its
 * @Json name and as its status property, plus a display string resource.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.StringRes
import fr.syvator.app.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class VideoConferencingStatus(val status: String) {
    /**
     * The numeric prefixes make these strings sort lexically in the order running, scheduled,
     * terminated.
     */
    @Json(name = "10-running")
    Running(status = "10-running"),
    @Json(name = "20-scheduled")
    Scheduled(status = "20-scheduled"),
    @Json(name = "30-terminated")
    Terminated(status = "30-terminated");

    @get:StringRes
    val strRes: Int
        get() = when (this) {
            Running -> R.string.video_conferencing_status_running
            Scheduled -> R.string.video_conferencing_status_scheduled
            Terminated -> R.string.video_conferencing_status_terminated
        }
}
