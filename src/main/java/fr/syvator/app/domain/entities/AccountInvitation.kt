/*
 * Describes an account invitation decoded from JSON with Moshi: the account's identity, contact
 * emails and phones, audit dates, preferences, status and an optional team membership that may
 * hold the invitation itself.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi's generated adapter rejects a missing or null value for any non-nullable property, such as
 * created or preferences; only nullable ones may be absent.
 */
@JsonClass(generateAdapter = true)
data class AccountInvitation(
    val slug: String,
    val lastname: String,
    val firstname: String,
    val gender: Any?,
    val trustedEmails: List<String>?,
    val pendingEmails: List<String>?,
    val trustedPhones: List<String>?,
    val pendingPhones: List<String>?,
    @IsoDate val created: Date,
    @IsoDate val lastUpdate: Date,
    @IsoDate val lastAccess: Date?,
    val ignoreDoubleAuth: Boolean,
    val profession: String,
    val speciality: Any?,
    val professionalIdentifier: Any?,
    val preferences: GlobalPreferences,
    val isGeneric: Boolean,
    val status: AccountStatus,
    val hasPassword: Boolean?,
    val associatedSSOProviders: List<Any?>?,
    val team: Team?,
    val medicalEncyclopediaToken: String?,
    val isPasswordRequired: Boolean?,
) {
    /**
     * organizations sits outside the constructor, so equals, hashCode and copy ignore it, and its
     * value is computed once on first access.
     */
    data class Team(
        val team: String,
        val userSlug: String,
        val status: AccountTeamStatus,
        val invitation: Invitation?,
        @Json(name = "organizations") val _organizations: List<Any?>?,
        val teamName: String,
    ) {
        // Falls back to an empty list when the server sent no organizations
        val organizations: List<Any?> by lazy { _organizations ?: emptyList() }

        /**
         * Only comment and cancelationDate may be null; revives must be present, even if empty.
         */
        data class Invitation(
            val code: String,
            val sender: String,
            val url: String,
            val revives: List<Any?>,
            val comment: String?,
            @IsoDate val created: Date,
            @IsoDate val cancelationDate: Date?,
            val senderName: String
        )
    }
}
