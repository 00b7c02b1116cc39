/*
 * Holds the optional criteria for an exchange search. Moshi serializes it to JSON, and Android
 * passes it between components as a Parcelable. The subject field doubles as the free-text query:
 * isSameQuery compares against it and customCopy replaces it. isDefault reports whether every
 * serialized criterion is unset.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcelable
import fr.syvator.app.annotation.IsoInstant
import java.time.Instant
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
public data class ExchangeFilters(
    @Transient val team: String = "",
    val created: Created? = null,
    val doctor: String? = null,
    val patientName: String? = null,
    val sender: String? = null,
    val service: String? = null,
    val subject: String? = null,
) : SlFilter<ExchangeFilters>(), Parcelable {

    /**
     * team is not checked here, so a filter that sets only team still counts as default.
     */
    override val isDefault: Boolean get() =
        created == null &&
        doctor == null &&
        patientName == null &&
        sender == null &&
        service == null &&
        subject == null

    override fun isSameQuery(query: String?): Boolean =
        this.subject == query

    override fun customCopy(query: String?) =
        this.copy(subject = query)

    @Parcelize
    public data class Created(

        @IsoInstant
        val from: Instant? = null,

        @IsoInstant
        val to: Instant? = null,

    ) : Parcelable

}
