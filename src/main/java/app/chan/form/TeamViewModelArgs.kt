package app.chan.form

/** The navigation arguments of [TeamViewModel]: the team slug read from its saved state. */
data class TeamViewModelArgs(val team: String)
