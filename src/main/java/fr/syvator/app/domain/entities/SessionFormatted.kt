/*
 * Pairs a SessionDetail with the display strings that SessionFormatter builds, and delegates every
 * ISessionDetail member to that wrapped detail.
 */
package fr.syvator.app.domain.entities

data class SessionFormatted(
    private val sessionDetail: SessionDetail,
    val createdFormatted: String,
    val lastUseFormatted: String,
    val platform: String,
    val applicationName: String,
    val connectionMethod: String,
) : ISessionDetail by sessionDetail
