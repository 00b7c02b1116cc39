package teamsettings

/** The team a team-profile screen is about, as TeamSettingsViewModel reads it from its "team" argument. */
data class TeamArgs(val teamSlug: String)
