/*
 * Holds the home list's filters, parcelable so they can be passed between screens, with JSON
 * handled by the generated adapter; team, chan and certified are transient, so only doctor,
 * patientLastname, activeQueue and date reach the request. A free-text query never changes these
 * filters: every query counts as the same and customCopy returns this instance.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MineDexHomeFilters(
    @Transient
    val team: String = "",
    @Transient
    val chan: String = "",
    val doctor: List<String>? = null,
    val patientLastname: String? = null,
    val activeQueue: Boolean? = null,
    val date: Date? = null,
    /** Set with the home banner's date filter (FilterDateToggle); the request's JSON leaves it out. */
    @Transient
    val certified: Boolean? = null,
): SlFilter<MineDexHomeFilters>(), Parcelable {

    /**
     * Ignores team, chan and certified, so a filter with only those set still counts as default.
     */
    override val isDefault: Boolean get() {
        return doctor == null &&
            patientLastname == null && activeQueue == null && date == null
    }

    override fun isSameQuery(query: String?): Boolean {
        return true
    }

    override fun customCopy(query: String?): MineDexHomeFilters {
        return this
    }

    @Parcelize
    data class Date(
        @IsoOffsetInstant
        val from: Instant? = null,
        @IsoOffsetInstant
        val to: Instant? = null,
    ): android.os.Parcelable
}
