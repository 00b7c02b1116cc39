/*
 * Minimal user identity: names, slug, nickname, optional avatar, status and a verified flag.
 */
package fr.syvator.app.domain.entities

interface ILightUser {
    val firstname: String
    val lastname: String
    val slug: String
    val avatarUrl: String?
    val nickname: String
    val status: AccountTeamStatus
    val isVerified: Boolean?
}
