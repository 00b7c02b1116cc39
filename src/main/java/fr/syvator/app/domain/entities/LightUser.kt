/*
 * Carries a user's identity, names, optional avatar URL, team status and optional verified flag,
 * as the ILightUser properties it overrides, and is read from and written to JSON by
 * LightUserJsonAdapter.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LightUser(
    override val slug: String,
    override val nickname: String,
    override val lastname: String,
    override val firstname: String,
    override val avatarUrl: String?,
    override val status: AccountTeamStatus,
    override val isVerified: Boolean?
) : ILightUser
