/*
 * Models a user's availability: a presence status plus snooze data. It adds a derived "currently
 * snoozed" flag and maps each status to a theme colour, a colour resource and its raw wire string.
 */
package fr.syvator.app.domain.entities

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.syvator.app.R
import fr.syvator.app.annotation.FallbackEnum
import fr.syvator.app.annotation.IsoOffsetInstant
import app.form.pager.LocalAppColorScheme
import java.time.Instant

data class UserAvailability(
    val status: Status,
    val isSnoozed: Boolean?,
    @IsoOffsetInstant val nextDateSnoozeUntil: Instant?,
    val snoozeDetail: String
) {
    /**
     * True when isSnoozed is true or the status is BUSY, with a null isSnoozed counted as false.
     * For example, null with AWAY gives false, but null with BUSY gives true.
     */
    val isCurrentlySnoozed: Boolean
        get() = isSnoozed ?: false || status == Status.BUSY
    @JsonClass(generateAdapter = false)
    @FallbackEnum(name = "offline")
    enum class Status(val raw: String) {
        @Json(name = "active") ONLINE("active"),
        @Json(name = "away") AWAY("away"),
        @Json(name = "busy") BUSY("busy"),
        @Json(name = "offline") OFFLINE("offline");

        /**
         * Reads LocalAppColorScheme.current, so this can only be called during composition.
         */
        @Composable
        fun getColor(): Color = when (this) {
            ONLINE -> LocalAppColorScheme.current.shadow.value
            AWAY -> LocalAppColorScheme.current.hint.value
            BUSY -> LocalAppColorScheme.current.disabled.value
            OFFLINE -> LocalAppColorScheme.current.placeholder.value
        }
        /**
         * Resource ids that do not depend on the composition, so unlike getColor this can be read
         * outside composable code.
         */
        val colorRes: Int
            get() = when (this) {
                ONLINE -> R.color.valid
                AWAY -> R.color.warning
                BUSY -> R.color.error
                OFFLINE -> R.color.offline
            }

        companion object {
            /**
             * Exact, case-sensitive match on raw, so any unknown string such as "Active" or "dnd"
             * returns OFFLINE instead of failing.
             */
            fun getByRawValue(raw: String) = entries.find { it.raw == raw } ?: OFFLINE
        }
    }
}
