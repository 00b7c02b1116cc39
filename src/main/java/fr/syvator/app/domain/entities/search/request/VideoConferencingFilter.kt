/*
 * Holds the video-conferencing search filter, lets it travel between Android components as a
 * Parcelable, and writes it to JSON through a hand-written Moshi adapter. The adapter writes the
 * status first, either bare or wrapped in a "$ne" object, and then the teleconsult flag. The
 * query-text hooks do nothing because the filter carries no text.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Parcelize
data class VideoConferencingFilter(
    val status: VideoConferencingStatus = VideoConferencingStatus.Terminated,
    val teleconsult: Boolean,
    val notEqual: Boolean = true,
) : SlFilter<VideoConferencingFilter>(),
    Parcelable {

    /**
     * Ignores the query and returns this same instance.
     */
    override fun customCopy(query: String?): VideoConferencingFilter =
        this

    class Adapter(val moshi: Moshi) : JsonAdapter<VideoConferencingFilter>() {
        private val statusAdapter: JsonAdapter<VideoConferencingStatus> =
            moshi.adapter(VideoConferencingStatus::class.java, emptySet(), "status")

        private val teleconsultAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "teleconsult")

        override fun fromJson(reader: JsonReader): VideoConferencingFilter? {
            // Filters are only written, never read back.
            return null
        }

        override fun toJson(writer: JsonWriter, value: VideoConferencingFilter?) {
            if (value == null) throw NullPointerException("value == null")

            writer.beginObject()
            writer.name("status")
            // A negated filter wraps the status in a "$ne" operator object.
            if (value.notEqual) {
                // beginObject returns the same writer, so this nests the "$ne" object inside the
                // status field. With the defaults and teleconsult true, the output is
                // {"status":{"$ne":"30-terminated"},"teleconsult":true}.
                val notEqualWriter = writer.beginObject().name("\$ne")
                statusAdapter.toJson(notEqualWriter, value.status)
                notEqualWriter.endObject()
            } else
                statusAdapter.toJson(writer, value.status)
            writer.name("teleconsult")
            teleconsultAdapter.toJson(writer, value.teleconsult)
            writer.endObject()
        }
    }

    override fun isSameQuery(query: String?): Boolean = true

    override val isDefault: Boolean get() {
        // This matches the constructor defaults. teleconsult is not checked, so either value of it
        // still counts as default.
        return status == VideoConferencingStatus.Terminated && notEqual
    }
}
