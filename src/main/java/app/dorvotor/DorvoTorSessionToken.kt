package app.dorvotor

import app.datasource2.TeamSessionStore

/**
 * What DorvoTorToggleContinuation sends the favourite toggle under: the signed-in member's slug in
 * [team] (the toggle's `user/detail/{userSlug}` path), null while the team has no session.
 */
internal fun TeamSessionStore.getToken(team: String): String? = getUserSlug(team)
