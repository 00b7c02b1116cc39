package app.teamsettings

/** The medical-share settings screen's navigation argument: the team whose shares it lists. */
data class TeamSettingsMedicalShareFragmentArgs(val team: String)
