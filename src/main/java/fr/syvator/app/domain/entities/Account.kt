/*
 * Holds the account data that Moshi decodes, with nested types for team invitations, location,
 * active teams and disabled teams. Two values are derived from constructor data when the object is
 * built: a display label and the autolock timeout in seconds. Active teams answer their endpoint
 * properties by passing themselves to DecoderLimits on each read.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.Json
import dg.DecoderLimits
import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoDate
import java.util.Date
import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
data class Account(
    val slug: String,
    val lastname: String,
    val firstname: String,
    val gender: Gender?,
    val trustedEmails: List<String>,
    val pendingEmails: List<String>,
    val trustedPhones: List<String>,
    val pendingPhones: List<String>,
    val speciality: String?,
    val preferences: GlobalPreferences,
    val pinCode: String?,
    val invitations: List<Invitation>?,  // Team Invitation
    val teams: List<TeamImpl>?,
    val disabledTeams: List<DisabledTeam>?,
    val associatedSSOProviders: List<String>,
    val autolockTimeout: Int?, // in minutes
    val location: Location,
    val token: String?,
    val organizations: List<Organization>?
) {
    /**
     * The order follows preferences.firstnameFirst and is fixed at construction. With firstname
     * "Ana" and lastname "Roy", it gives "Ana Roy" when true and "Roy Ana" when false.
     */
    val label: String = if (preferences.firstnameFirst) "$firstname $lastname" else "$lastname $firstname"

    @JsonClass(generateAdapter = true)
    data class Invitation(
        val team: String,
        val teamName: String,
        val userSlug: String,
        val senderName: String,
        @IsoDate val revives: List<Date>,
        val comment: String?,
        @IsoDate val created: java.util.Date,
        @IsoDate @Json(name = "cancelationDate") val cancellationDate: java.util.Date?,
    )

    data class Location(
        val city: String?,
        val hasRefused: Boolean,
        val postalCode: String?,
        val type: List<String>?,
        val canShowModal: Boolean,
        val canEditLocation: Boolean,
    )

    data class TeamImpl(
        override val name: String,
        override val host: String,
        override val `public`: Boolean,
        override val slug: String,
        val hasRight: Boolean,
        val userSlug: String
    ) : Team {
        /**
         * This getter and the two below it recompute through DecoderLimits on each read, so
         * nothing is cached.
         */
        override val api: String
            get() = DecoderLimits.api(this)

        override val apiHttpUrl: HttpUrl
            get() = DecoderLimits.apiHttpUrl(this)

        override val ws: String
            get() = DecoderLimits.ws(this)
    }

    data class DisabledTeam(
        val slug: String,
        val name: String,
        val userSlug: String
    )

    /**
     * Converts minutes to seconds: null stays null, and 5 gives 300.
     */
    val autolockTimeoutInSec: Int? = if (autolockTimeout == null) null else autolockTimeout * 60

}
